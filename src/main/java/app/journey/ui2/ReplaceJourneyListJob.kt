/*
 * Collects attachment ids for the given referral items through the view model's repository and
 * writes them into onboardingGendersData in the UI state. On failure, it empties that list and
 * stores the mapped error in the same state update.
 */
package app.journey.ui2

import app.data.ErrorMapper
import app.data.map
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ReplaceJourneyListJob(
    private val viewModel: JourneyViewModel,
    private val items: ArrayList<ReferralInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repo = viewModel.repository
            val ids = repo.collectAttachmentIds(items)

            viewModel.uiState.update {
                it.copy(onboardingGendersData = ids)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being shown as an error.
            if (e is CancellationException) throw e
            viewModel.uiState.update {
                it.copy(onboardingGendersData = emptyList(), error = ErrorMapper.map(e))
            }
        }
    }
}
