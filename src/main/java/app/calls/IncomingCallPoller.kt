package app.calls

import alumni.ui2.showMissedCallNotification
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Verify the call is still ringing, then poll for its resolution and auto-miss at the deadline. */
internal class IncomingCallPoller(private val activity: IncomingCallActivity) {

    private val api = activity.viewModel

    /** Verify the call is still ringing, then poll for its resolution and auto-miss at the deadline. */
    suspend fun run(scope: CoroutineScope) {
        var deadline: Long
        // A failed fetch gives null and is treated as still ringing, so it falls through to
        // polling with the 60s window.
        val row = runCatching { api.fetchCall(activity.callId) }.getOrNull()
        if (row != null && !row.ringingFresh()) {
            // No longer ringing: resolve from the server state and stop.
            handleCallStatus(activity, row.status)
            return
        }

        // A generic "A recruiter" label means the caller's name isn't known yet: resolve it from the call row.
        if (activity.callerName.value == "A recruiter") {
            row?.let { api.getCallerName(it.callerId) }?.let { activity.callerName.value = it }
        }
        // Ring deadline: the call's remaining ring window, or 60s when the call couldn't be fetched.
        deadline = System.currentTimeMillis() + (row?.ringRemainingMs() ?: 60_000L)
        while (scope.isActive) {
            delay(2_000)
            val cur = runCatching { api.fetchCall(activity.callId) }.getOrNull()
            // A failed poll is skipped. Only the deadline ends a run of failures.
            if (cur != null && cur.status != "ringing") {
                handleCallStatus(activity, cur.status); return
            }
            // This is checked only after each 2s delay, so a 15,000ms window misses on the 8th
            // poll, at about 16s.
            if (System.currentTimeMillis() >= deadline) {
                // A failed timeout request is ignored. The notification and finish still run.
                runCatching { api.timeoutCall(activity.callId) }
                activity.showMissedCallNotification(activity.callId, activity.callerName.value)
                activity.stopAlerts()
                activity.finish()
                return
            }
        }
    }
}
