package alumni.ui2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The channel the ringing-call notification posts to ("calls_incoming"), created once. */
fun createCallChannels(context: Context) {
    val channel = NotificationChannel("calls_incoming", "Incoming calls", NotificationManager.IMPORTANCE_HIGH)
    channel.description = "Calls ringing from recruiters"
    NotificationManagerCompat.from(context).createNotificationChannel(channel)
}

/** One notification id per call: the low 10 bits of the id's hash plus 7400, in 7400..8423. */
fun callNotificationId(callId: String): Int = (callId.hashCode() and 0x3ff) + 7400
