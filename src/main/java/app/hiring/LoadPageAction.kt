/*
 * Reveals one candidate label by fetching its page URL and then launching showPage in the calling
 * scope, tracking that job in the view model's jobs map. Failures become a friendly message in the
 * shared state.
 */
package app.hiring

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadPage(viewModel: CandidateViewModel, label: String) {
    val state = viewModel.state
    try {
        val url = try {
            viewModel.repository.fetchPage(viewModel.orgId, viewModel.candidate, label)
        } catch (t: Throwable) {
            // Clear revealing before rethrowing, so the outer catch only has to set the message.
            state.update { it.copy(revealing = null) }
            throw t
        }
        state.update { it.copy(revealing = null) }
        if (url == null) {
            state.update { it.copy(message = "Nothing to show") }
            return
        }
        // A fresh reveal cancels any earlier run for the same label.
        val jobs = viewModel.jobs
        jobs[label]?.cancel()
        jobs[label] = launch { viewModel.showPage(label, url) }
    } catch (t: Throwable) {
        val error = ErrorMapper.map(t)
        state.update {
            it.copy(
                message = RequestMessages.friendlyErrorMessage(error.message),
            )
        }
    }
}
