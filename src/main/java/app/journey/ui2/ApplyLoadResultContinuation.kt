package app.journey.ui2

import kotlinx.coroutines.flow.update

/**
 * Loads the guided path; on success stores it in the UI state and clears
 * the guided selections.
 */
internal class ApplyLoadResultContinuation(
    private val viewModel: JourneyViewModel,
    private val repository: JourneyRepository
) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { LoadJourneysContinuation(repository)() }

        // A non-Success result leaves the state untouched, keeping the previous guided data and
        // selections.
        if (result is AssessOverview2.Success) {
            viewModel._state.update {
                it.copy(
                    guided = result,
                    guidedSelections = emptyList(),
                )
            }
        }
    }
}
