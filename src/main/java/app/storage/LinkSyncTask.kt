/*
 * Suspend block that shows a long snackbar and offers Undo only when there are ids to restore.
 * When Undo is tapped, the view model restores those ids and passes the result message to a
 * callback that runs the storage check in the dispatch scope.
 */
package app.storage

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope

internal class LinkSyncTask(
    private val snackbar: SnackbarHostState?,
    private val message: String,
    private val ids: List<String?>,
    private val vm: StorageViewModel,
    private val dispatch: CoroutineScope
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no snackbar host the result is null, so no restore ever happens.
        val result = snackbar?.showSnackbar(
            message = message,
            actionLabel = if (ids.isNotEmpty()) "Undo" else null,
            duration = SnackbarDuration.Long
        )
        // Undo restores the items; the outcome is reported through the snackbar
        if (result == SnackbarResult.ActionPerformed) {
            vm.restore(ids, KeywordComparator(dispatch, snackbar, 0))
        }
    }
}
