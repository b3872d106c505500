package app.hiring

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/** Sends an access request, shows the outcome and then reloads the list. */
class RequestAccessAction(private val viewModel: CandidateViewModel, private val roundId: String, private val stage: String, private val note: String, private val attempt: Int) {
    suspend operator fun invoke() {
        // Any Throwable from the request other than cancellation becomes a user-facing message instead of being rethrown.
        val text = try {
            val result = viewModel.repository.requestAccess(viewModel.orgId, viewModel.candidateId, roundId, stage, note, attempt)
            if (result == "granted") "You already have access." else "Request sent. They'll answer from their notifications."
        } catch (e: CancellationException) { throw e
        } catch (e: Throwable) { RequestMessages.friendlyErrorMessage(ErrorMapper.map(e).message) }
        viewModel.state.update { it.copy(message = text) }
        // The list reloads whatever the request outcome; if listing fails, the current masks stay.
        runCatching { viewModel.repository.listJobs(viewModel.orgId, viewModel.candidateId) }.onFailure { if (it is CancellationException) throw it }.getOrNull()?.let { masks -> viewModel.state.update { it.copy(masks = masks) } }
    }
}
