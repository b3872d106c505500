/*
 * Waits for an outgoing call to be answered by polling its status. It then either opens the audio
 * meeting or puts a notice in the view model state saying why the call ended. If no final status
 * arrives, it cancels the call.
 */
package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private class CallAnswerWaiter(
    private val viewModel: ApplicationDetailViewModel,
    private val callId: String,
    private val navigator: (String) -> Unit,
) {
    suspend fun waitForAnswer() {
        // The loop runs at most 20 polls, 2 s apart, so the wait lasts about 40 s before giving
        // up. A status not listed below keeps the loop polling.
        repeat(POLL_ATTEMPTS) {
            delay(POLL_INTERVAL_MS)
            // A thrown error counts as having no status, so that attempt is skipped and the wait
            // goes on.
            val (status, meetingId) = runCatching { viewModel.repository.getCallStatus(callId) }.getOrDefault(null to null)
            if (status == null) return@repeat
            when (status) {
                "accepted" -> {
                    setState(ended = null)
                    // Without a meeting id the notice is cleared but no navigation happens.
                    if (meetingId != null) {
                        navigator("/meet/$meetingId?audio=1&call=$callId")
                    }
                    return
                }

                "declined", "busy" -> {
                    setState(ended = CallEndedNotice("The candidate can't talk right now. Try a message or schedule a time."))
                    return
                }

                "ended", "cancelled", "missed" -> {
                    setState(ended = CallEndedNotice("No answer. Leave a message or schedule a call."))
                    return
                }

                else -> Unit
            }
        }
        // No final answer after all polls: give up on the call
        viewModel.repository.cancelCall(callId)
        setState(ended = CallEndedNotice("No answer. Leave a message or schedule a call."))
    }

    private fun setState(ended: CallEndedNotice?) {
        // Only the ended field changes; all other state fields keep their values.
        viewModel.state.update { current ->
            current.copy(ended = ended)
        }
    }

    private companion object {
        const val POLL_ATTEMPTS = 20
        const val POLL_INTERVAL_MS = 2000L
    }
}
