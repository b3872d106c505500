/*
 * Sends one scorecard through the round view model's repository and writes the outcome into that
 * view model's state flow. Success clears submitting, sets a done message and reloads. Any other
 * failure clears submitting and stores the error, and that includes a null overall score, which
 * fails the non-null assertion.
 */
package app.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class ScorecardSubmitJob(
    val submissionSource: RoundViewModel,
    val submission: RoundUi,
) {
    suspend fun run() {
        val source = submissionSource
        val current = submission
        try {
            source.repository.submitScorecard(
                source.roundId,
                current.ratings,
                current.overall!!,
                current.summary,
            )
            source.stateFlow.update { it.copy(submitting = false, done = "Scorecard submitted") }
            source.load()
        } catch (failure: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of recording an error.
            if (failure is CancellationException) throw failure
            source.stateFlow.update {
                it.copy(submitting = false, error = UiError.from(failure))
            }
        }
    }
}
