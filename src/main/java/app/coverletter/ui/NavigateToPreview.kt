/*
 * Writes any pending draft before opening the preview route, so the write finishes before the
 * screen changes.
 */
package app.coverletter.ui

import androidx.compose.runtime.MutableState
import app.feature.Navigator
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow

class NavigateToPreview(
    private val service: CoverLetterRepository,
    private val navigator: Navigator,
    private val route: CoverLetterPreviewRoute,
    private val letterState: MutableState<LetterRow?>,
    private val draftState: MutableState<LetterBody?>,
    private val saving: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val currentLetter = letterState.value
        val currentDraft = draftState.value
        // The write runs only when the saving flag is set and both letter and draft exist;
        // otherwise nothing is written.
        if (saving.value && currentLetter != null && currentDraft != null) {
            service.updateLetterBody(currentLetter, currentDraft)
            // Clearing the flag stops the same draft from being written twice.
            saving.value = false
        }
        // Navigation happens in every case.
        navigator.openRoute(route)
    }
}
