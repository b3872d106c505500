/*
 * Loads a contact summary for `key` and starts the coroutine that reveals it. At most one reveal
 * job per key is kept in `revealJobs`, and a missing summary or a failure ends as an error message
 * in the view model's state.
 */
package app.ui

import app.ai.chat.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoadSummaryContinuation(
    val viewModel: CoverLetterViewModel,
    val key: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        try {
            val summary = viewModel.repository.revealContact(viewModel.requesterId, viewModel.targetId, key)
            // A null summary sets an error and returns before `revealJobs` is touched, so an
            // earlier reveal for this key keeps running.
            if (summary == null) {
                state.update { it.copy(error = "Nothing to show") }
                return
            }
            val jobs = viewModel.revealJobs
            // Cancel the previous job for this key before starting a new one
            jobs[key]?.cancel()
            // The new job is launched in the caller's scope and replaces the map entry, so later
            // calls can cancel it.
            jobs[key] = scope.launch(block = SummaryRevealCoroutine(viewModel, key, summary))
        } catch (e: Throwable) {
            // Any failure from the lookup or the launch becomes the friendly text built from the
            // mapped exception's message.
            state.update {
                it.copy(error = VelviDorSupport.friendlyError(ErrorMapper.toAppException(e).message))
            }
        }
    }
}
