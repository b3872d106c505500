package app.calls

import alumni.ui2.callNotificationId
import alumni.ui2.showMissedCallNotification
import androidx.core.app.NotificationManagerCompat
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity

/** The call stopped ringing elsewhere: the ringing screen goes quiet and closes; a missed call is noted. */
internal fun handleCallStatus(activity: IncomingCallActivity, status: String) {
    activity.stopAlerts()
    if (status == "missed") activity.showMissedCallNotification(activity.callId, activity.callerName.value)
    else runCatching { NotificationManagerCompat.from(activity).cancel(callNotificationId(activity.callId)) }
    activity.finish()
}
