package app.assess

import kotlinx.coroutines.flow.update

/** Records the rating; a failed call is ignored and the state is marked as rated either way. */
internal class AssessSubmitJob(
    private val viewModel: AssessViewModel2,
    private val rating1: Int,
    private val rating2: Int,
    private val rating3: Int,
    private val note: String?,
) {
    /**
     * runCatching swallows any failure from rateAssessment, so the state below is still marked as
     * rated.
     */
    suspend fun submit() {
        runCatching {
            viewModel.repo.rateAssessment(viewModel.invite, rating1, rating2, rating3, note)
        }
        viewModel.uiStateFlow.update { it.copy(rated = true) }
    }
}
