/*
 * Passes the journey id, the chosen suggestion and the decision flag straight to the repository's
 * decideSuggestion.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.Suggestion

class SaveSuggestionContinuation(
    private val viewModel: JourneyViewModel,
    private val journeyId: String,
    private val selected: Suggestion,
    private val flag: Boolean,
) {
    suspend fun run() {
        viewModel.repository.decideSuggestion(journeyId, selected, flag)
    }
}
