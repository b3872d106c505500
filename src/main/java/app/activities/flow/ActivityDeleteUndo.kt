/*
 * Calls the repository's completeActivity with the given flag and reports the outcome. A non-null
 * reply takes the error path: the "ACK" reply puts the result back into the shared state, and any
 * other reply is passed to the handler's onError and shown as a snackbar. A null reply calls
 * onSuccess and shows a snackbar whose Undo action calls resetStatus.
 */
package app.activities.flow

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import continuation.ActivityResult

internal suspend fun ActivityDeleteUndo(
    repository: ActivityRepository,
    result: ActivityResult,
    completed: Boolean,
    actionHandler: ActionHandler,
    snackbarHostState: SnackbarHostState?,
    activityResult: MutableState<ActivityResult?>
) {
    // Only a null return counts as success; every non-null string ends the function inside the
    // error branch.
    val error = repository.completeActivity(result, completed)
    if (error != null) {
        // An "ACK" reply is not shown as an error: the result is handed back to the state.
        if (error == "ACK") {
            activityResult.value = result
        } else {
            actionHandler.onError()
            snackbarHostState?.showSnackbar(message = error)
        }
        return
    }
    actionHandler.onSuccess()
    // With no snackbar host there is no way to offer Undo, so the function ends right after
    // onSuccess.
    val snackbarHostState = snackbarHostState ?: return
    // The message shows at most the first 40 characters of the row's title, and the row must be an
    // ActivityRow for the cast.
    val verb = "Done"
    // Offer an undo that resets the activity's status.
    val snackbarResult = snackbarHostState.showSnackbar(
        message = "$verb: ${(result.row as ActivityRow).title.take(40)}",
        actionLabel = "Undo"
    )
    // Only a tap on Undo resets the status; a dismissal or timeout keeps the change.
    if (snackbarResult == SnackbarResult.ActionPerformed) repository.resetStatus(result)
}
