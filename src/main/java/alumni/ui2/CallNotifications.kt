package alumni.ui2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.R

/** The channels of ringing calls ("calls_incoming") and missed calls ("calls_missed"). */
fun createCallChannels(context: Context) {
    val channel = NotificationChannel("calls_incoming", "Incoming calls", NotificationManager.IMPORTANCE_HIGH)
    channel.description = "Calls ringing from recruiters"
    NotificationManagerCompat.from(context).createNotificationChannel(channel)
    NotificationManagerCompat.from(context)
        .createNotificationChannel(NotificationChannel("calls_missed", "Missed calls", NotificationManager.IMPORTANCE_DEFAULT))
}

/** Replaces the call's ringing notification with a missed-call one; a tap opens the call in MainActivity. */
fun Context.showMissedCallNotification(callId: String, callerName: String) {
    createCallChannels(this)
    val id = callNotificationId(callId)
    val open = Intent(Intent.ACTION_VIEW, Uri.parse("onecareer://open?entity_type=call&entity_id=$callId"), this, MainActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    val notification = NotificationCompat.Builder(this, "calls_missed")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle("Missed call")
        .setContentText(callerName)
        .setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
        .setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        .setAutoCancel(true)
        .build()
    runCatching { NotificationManagerCompat.from(this).notify(id, notification) }
}

/** One notification id per call: the low 10 bits of the id's hash plus 7400, in 7400..8423. */
fun callNotificationId(callId: String): Int = (callId.hashCode() and 0x3ff) + 7400
