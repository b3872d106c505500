/*
 * Asks the store for the letter id of a row, then navigates to a CoverLetterRoute built from it;
 * an id that is not a String makes the cast fail.
 */
package app.garvenex

import app.menu.NavController
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

class OpenLetterLambda(
    val navigator: NavController,
    val repository: CoverLetterStore,
    val letterRow: LetterRow
) {
    suspend fun invoke() {
        val letterId = repository.letterIdFor(letterRow)
        navigator.navigate(CoverLetterRoute(letterId as String))
    }
}
