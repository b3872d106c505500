/*
 * Shows an undo snackbar for removed PF details, passing it the flag actions and the server
 * delete.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.learn.showUndoSnackbar
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.removePfDetails(
    session: SnackbarHostState,
    flag: MutableState<Any?>,
    repository: IdentityRepository,
    editCounter: MutableState<Any?>
) {
    // Hide and restore set the same flag to 0 and 1; commit runs refreshPfCount, which deletes the
    // row and increments editCounter.
    showUndoSnackbar(
        session = session,
        message = "PF details removed",
        hide = FlagResetAction(flag, 0),
        restore = FlagResetAction(flag, 1),
        commit = { refreshPfCount(repository, editCounter) }
    )
}
