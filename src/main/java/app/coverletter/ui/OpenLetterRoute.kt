/*
 * Opens the route for the id returned by duplicateLetter, so the screen is keyed by that id rather
 * than the letter's own.
 */
package app.coverletter.ui

import app.feature.Navigator
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.LetterRow

suspend fun Navigator.openLetterRoute(
    repository: CoverLetterRepository,
    letter: LetterRow,
) {
    val letterId = repository.duplicateLetter(letter)
    navigate(CoverLetterRoute(letterId))
}
