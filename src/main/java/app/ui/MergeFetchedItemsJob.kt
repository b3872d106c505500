/*
 * Loads one more page of assessments and merges it into the view model's state flow, clearing
 * isLoadingMore on success and on failure.
 */
package app.ui

import app.ai.chat.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Fetches the next page of 20 and appends it to the state, keeping the first item for each id. */
class MergeFetchedItemsJob(
    private val viewModel: AssessmentViewModel,
    private val state: TypographyHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The offset is the size of this job's state snapshot, so 40 loaded items request
            // items 40 to 59.
            val fetched = viewModel.repository.getAssessments(viewModel.sessionId, offset = state.assessments.size, limit = 20)
            viewModel.stateFlow.update {
                // A full page of 20 keeps hasMore true, while a page of 13 sets it false.
                it.copy(
                    assessments = (it.assessments + fetched).distinctBy { item -> item.id },
                    hasMore = fetched.size >= 20,
                    isLoadingMore = false,
                )
            }
        } catch (t: Throwable) {
            viewModel.stateFlow.update { it.copy(isLoadingMore = false, error = ErrorMapper.humanizeMessage(t)) }
        }
    }
}
