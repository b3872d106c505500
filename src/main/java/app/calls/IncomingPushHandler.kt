package app.calls

import app.di.AppContainer
import com.fenlelix.onecareer.core.push.OneCareerMessagingService
import com.fenlelix.onecareer.feature.calls.CallRow

/**
 * Scoped processor for incoming call pushes. Fetches the call row to get the current
 * status and handles it.
 */
class IncomingPushHandler(
    private val container: AppContainer,
    private val data: Map<String, String>,
    private val callId: String,
    private val callerId: String,
    private val service: OneCareerMessagingService,
) {
    suspend fun handle() {
        val notifier = CallNotifier
        val repo = CallRepository(container.getProfileRepository())

        val row =
            try {
                repo.getCall(callId)
            } catch (_: Throwable) {
                null
            }

        // A title like "Incoming call from X" keeps only X as the caller name.
        var pushTitle = data["title"]?.removePrefix("Incoming call from ")
        // Blank or scheduling titles carry no caller name, so they are dropped.
        if (pushTitle != null && (pushTitle.isBlank() || pushTitle.startsWith("Call scheduled"))) {
            pushTitle = null
        }

        if (row == null) {
            // Row read failed: if the push itself carried the caller's name, ring from that directly.
            if (pushTitle != null) {
                // Rings from a ringing row built only from push data.
                notifier.showIncomingCall(
                    service,
                    CallRow(callId, "ringing", "", callerId),
                    pushTitle,
                )
            }
            // Without a row or a usable title, nothing is shown.
            return
        }

        when (row.status) {
            "missed" -> {
                val callerName = repo.getDisplayName(row.callerId)
                // Name order: looked-up caller name, then push title, then a generic label.
                val displayName = callerName ?: pushTitle ?: "A recruiter"
                notifier.showMissedCall(service, callId, displayName)
            }

            else -> {
                IncomingCallDispatcher.dispatch(container, repo, row, callerId)
            }
        }
    }
}
