/*
 * Duplicates the given letter and opens a cover-letter route built from what the duplicate call
 * returns, so navigation waits for that call.
 */
package app.coverletter.ui

import app.feature.Navigator
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.LetterRow

class NavigateToLetter(
    private val navigator: Navigator,
    private val service: CoverLetterRepository,
    private val letter: LetterRow,
) {
    suspend operator fun invoke() {
        navigator.openRoute(CoverLetterRoute(service.duplicateLetter(letter)))
    }
}
