/*
 * Deletes a letter by its id, then shows a confirmation when a snackbar host was given, then
 * navigates back. The steps run in order, so a throwing delete stops both the snackbar and the
 * navigation.
 */
package app.garvenex

import app.menu.NavController
import app.ui.lists.SnackbarHostState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Deletes the letter, confirms it in a snackbar and navigates back.
 */
class DeleteLetterCoroutine(
    private val repository: CoverLetterStore,
    private val row: LetterRow,
    private val snackbarHost: SnackbarHostState?,
    private val callback: NavController,
) : suspend () -> Unit {

    override suspend fun invoke() = onDelete()

    private val onDelete: suspend () -> Unit = {
        repository.deleteLetter(row.id)
        snackbarHost?.showSnackbar("Letter deleted")
        callback.navigateBack()
    }
}
