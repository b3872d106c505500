/*
 * Polls one call every two seconds until it is accepted with a session, leaves the ringing state,
 * or passes a 40-second deadline. It then clears the pending call in the view model's shared state
 * and sets either a meeting route or a status message.
 */
package app.calls

import com.fenlelix.onecareer.feature.meet.MeetRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Scoped waiter that polls a pending (ringing) call until it is accepted and a session
 * exists, or it reaches another status / times out — then routes into the meeting
 * (accepted) or shows the final status.
 */
class CallAcceptWaiter(
    private val viewModel: CallViewModel,
    private val callId: String,
) {
    suspend fun wait() {
        // The deadline is checked only after each poll, so waiting ends after roughly 20 polls.
        val deadline = System.currentTimeMillis() + 40_000L
        while (true) {
            delay(2000L)
            val row = try {
                viewModel.repository.getCall(callId)
            } catch (_: Throwable) {
                // A failed read counts as no answer yet, so polling continues until the deadline.
                null
            }
            when {
                row == null -> {}
                // An accepted call without a session id keeps polling, because the route needs a
                // session.
                row.status == "accepted" && row.sessionId != null -> {
                    viewModel._state.update {
                        it.copy(pendingCall = null, meetRoute = MeetRoute(row.sessionId, true, callId))
                    }
                    return
                }
                row.status != "ringing" -> {
                    viewModel._state.update {
                        it.copy(pendingCall = null, message = CallViewModel.formatStatus(row.status))
                    }
                    viewModel.refreshCalls()
                    return
                }
            }
            if (System.currentTimeMillis() > deadline) {
                val finalStatus = try {
                    // On timeout, the status returned after marking the call missed is shown,
                    // falling back to "missed" if it is null or the call fails.
                    viewModel.repository.markMissed(callId).status ?: "missed"
                } catch (_: Throwable) {
                    "missed"
                }
                viewModel._state.update {
                    it.copy(pendingCall = null, message = CallViewModel.formatStatus(finalStatus))
                }
                viewModel.refreshCalls()
                return
            }
        }
    }
}
