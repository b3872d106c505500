/*
 * Submits the ratings, overall score and summary for the view model's round, then sets a done
 * message and reloads. Any failure clears submitting and stores a mapped error.
 */
package app.hiring

import kotlinx.coroutines.flow.update

class SubmitScorecardJob(private val vm: RoundViewModel, private val s: RoundUi) {
    suspend operator fun invoke() {
        try {
            // overall is force-unwrapped, so a null throws inside the try and surfaces as a mapped
            // error.
            vm.repository.submitScorecard(roundId = vm.roundId, ratings = s.ratings, overall = s.overall!!, summary = s.summary)
            vm.state.update { it.copy(submitting = false, done = "Scorecard submitted") }
            // The reload runs only after a successful submit and the done update.
            vm.load()
        } catch (e: Throwable) {
            vm.state.update { it.copy(submitting = false, error = ErrorState.map(e)) }
        }
    }
}
