package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Coroutine block that sends a contact request for a company and drive, then reports the outcome
 * in the screen's message.
 */
internal class SendRequestContinuation(
    private val viewModel: ScorecardViewModel,
    private val companyId: String,
    private val driveId: String,
    private val onSuccess: RequestSentCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        try {
            viewModel.repository.requestContact(viewModel.sessionId, viewModel.candidate, companyId, driveId)
            state.update { it.copy(busy = false, message = "Request sent. They'll reply in Acme Portal if they're interested.") }
            // Runs only after the request returns without throwing and the success message is set,
            // so the callback never fires for a failed request.
            onSuccess.onSent()
        } catch (error: Throwable) {
            // Busy is cleared here too, so a failed request never leaves the screen stuck busy.
            state.update { it.copy(busy = false, message = error.errorMessage()) }
        }
    }
}
