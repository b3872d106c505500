package app.calls

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.AppContainer
import com.fenlelix.onecareer.feature.calls.CallRow
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity
import java.util.Collections

/** Shows the incoming-call notification and screen when a call is ringing for the watched callee,
 *  and cancels the notification when that call is no longer ringing. */
object IncomingCallNotifier {
    /**
     * Kept for access from other callers of this object.
     */
    var pendingTask: Z9.v0_2? = null

    // Calls this process has already alerted for; used from more than one coroutine.
    private val handledCallIds: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    internal suspend fun handleIncomingCall(container: AppContainer, repository: CallRepository, call: CallRow, callId: String) {
        // Only calls addressed to this callee ring here.
        if (call.calleeId != callId) return
        val context: Context = container.context
        if (!call.ringingFresh()) {
            // Only a notification that was posted here for this call is cancelled.
            if (handledCallIds.contains(call.id)) {
                // Removed first, so the same call ringing freshly again later alerts again.
                handledCallIds.remove(call.id)
                val id = call.id
                // Ids fall in 7400..8423; a hash code of 1025 masks to 1, giving 7401. Failures to
                // cancel are ignored.
                runCatching {
                    // One notification id per call, derived from the call id.
                    NotificationManagerCompat.from(context).cancel((id.hashCode() and 0x3ff) + 7400)
                }
            }
            return
        }
        // add returns false for a call already alerted, so repeated ringing rows for one call show
        // one alert per process.
        if (!handledCallIds.add(call.id)) return
        // Used when no caller name is found.
        val callerName = repository.fetchCallerName(call.callerId) ?: "A recruiter"
        CallNotifier.show(context, call, callerName)
        // The call screen is launched directly only while the app is in the foreground; otherwise
        // the notification is the way in.
        if (ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.STARTED) {
            runCatching {
                // A failed launch is ignored; the notification already shown remains.
                context.startActivity(IncomingCallActivity.click(context, call.id, callerName, false))
            }
        }
    }
}
