/*
 * Reloads the assessment results for one candidate card and stores them in the detail view model's
 * state.
 */
package app.ui

class ReloadListJob(
    private val source: ApplicationDetailViewModel,
    private val request: ApplicationDetailViewModel.Candidate,
) {
    suspend fun run() {
        val flyout = source._state
        while (true) {
            val previous = flyout.value
            // The fetch sits inside the retry loop, so each failed compare-and-set fetches again.
            // A null jobId falls back to userToken.
            val assessments = source.repository.getAssessmentResults(
                source.appName, request.jobId ?: source.userToken, request.card.name)
            if (flyout.compareAndSet(previous, previous.copy(assessments = assessments))) break
        }
        return Unit
    }
}
