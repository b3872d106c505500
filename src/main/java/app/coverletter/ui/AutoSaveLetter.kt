/*
 * Saves the draft body after an 800 ms debounce and then turns the auto-save flag off, so the same
 * draft is not written again until the flag is set.
 */
package app.coverletter.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.delay

class AutoSaveLetter(
    private val draftState: MutableState<LetterBody?>,
    private val autoSaveEnabled: MutableState<Boolean>,
    private val letterState: MutableState<LetterRow?>,
    private val service: CoverLetterRepository,
) {
    suspend operator fun invoke() {
        val currentDraft = draftState.value ?: return
        if (!autoSaveEnabled.value) return
        // Short debounce before saving the draft.
        delay(800L)
        // The draft is captured before the delay and the letter after it, so edits made during the
        // pause are left for a later call.
        val currentLetter = letterState.value ?: return
        service.updateLetterBody(currentLetter, currentDraft)
        autoSaveEnabled.value = false
    }
}
