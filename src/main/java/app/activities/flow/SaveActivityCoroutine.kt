package app.activities.flow

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import java.time.Instant
import java.time.LocalDate

/**
 * Saves a new activity, notifies the holder, clears the pending state and shows a
 * confirmation that mentions the reminder when one was set.
 */
suspend fun saveActivityCoroutine(
    activity: ActivityRepository,
    title: String,
    notes: String,
    dueDate: LocalDate?,
    reminderTime: Instant?,
    parent: ActionHandler,
    snackbarHost: SnackbarHostState?,
    pendingState: MutableState<Any?>,
) {
    // Nothing below runs if this throws, so a failed save leaves the pending state set and shows
    // no snackbar.
    activity.createActivity(title, notes, dueDate, reminderTime, 3)
    parent.notifyChanged()
    // This is cleared before the snackbar because showSnackbar suspends until the message is
    // dismissed.
    pendingState.value = null
    snackbarHost?.showSnackbar(if (reminderTime != null) "Saved — we'll remind you" else "Saved")
}
