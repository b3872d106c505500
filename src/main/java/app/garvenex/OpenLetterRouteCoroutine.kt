/*
 * Copies a letter through the store and opens the cover-letter route for the copy, not for the
 * original. The id returned by copyLetter becomes the route argument. If the copy throws, no
 * navigation happens.
 */
package app.garvenex

import app.menu.NavController
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Suspend navigate coroutine.
 */
class OpenLetterRouteCoroutine(
    private val navigator: NavController,
    private val repository: CoverLetterStore,
    private val row: LetterRow,
) : suspend () -> Unit {

    override suspend fun invoke() = onOpen()

    private val onOpen: suspend () -> Unit = {
        val copyId = repository.copyLetter(row)
        navigator.navigate(CoverLetterRoute(copyId))
    }
}
