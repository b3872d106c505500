/*
 * Writes an existing activity's fields and the given done flag, notifies the handler, clears
 * pendingState, then shows Saved. showSnackbar suspends until dismissed, so it comes last; a null
 * host skips it.
 */
package app.activities.flow

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import continuation.RowEntry
import java.time.Instant
import java.time.LocalDate

suspend fun toggleDoneCoroutine(
    activity: ActivityRepository,
    activityRow: RowEntry,
    title: String,
    notes: String,
    dueDate: LocalDate?,
    reminderTime: Instant?,
    done: Boolean,
    parent: ActionHandler,
    snackbarHost: SnackbarHostState?,
    pendingState: MutableState<Any?>,
) {
    activity.updateActivity(activityRow, title, notes, dueDate, reminderTime, done)
    parent.notifyChanged()
    pendingState.value = null
    snackbarHost?.showSnackbar("Saved")
}
