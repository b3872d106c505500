/*
 * Deletes one letter by id, shows a confirmation when a snackbar host exists, then opens home.
 */
package app.coverletter.ui

import androidx.compose.material3.SnackbarHostState
import app.feature.Navigator
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow

class DeleteLetter(
    private val service: CoverLetterRepository,
    private val letter: LetterRow,
    private val snackbar: SnackbarHostState?,
    private val navigator: Navigator,
) {
    suspend operator fun invoke() {
        service.deleteLetter(letter.id)
        // showSnackbar suspends until the snackbar is dismissed, so navigation waits for it.
        snackbar?.showSnackbar("Letter deleted")
        navigator.openHome()
    }
}
