/*
 * Marks one activity complete through the repository and turns the returned string into user
 * feedback. A null result means success: it plays a confirm haptic and offers an undo snackbar.
 * "ACK" hands the record to the caller through the shared feedback state. Any other string is
 * shown as an error message after a reject haptic.
 */
package app.activities

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import app.data.LocalRecord

class ActivityDoneSnackbarEffect(
    private val activityRepo: ActivityRepository,
    private val activityItem: LocalRecord<ActivityRow>,
    private val includeRemote: Boolean,
    private val feedbackHandler: HapticHelper,
    private val snackbarHost: SnackbarHostState?,
    private val feedback: MutableState<LocalRecord<ActivityRow>?>) {
    suspend fun run() {
        val result = activityRepo.completeActivity(activityItem, includeRemote)
        if (result != null) {
            if (result == "ACK") {
                feedback.value = activityItem
            } else {
                // The result text itself becomes the snackbar message.
                feedbackHandler.reject()
                if (snackbarHost != null) {
                    snackbarHost.showSnackbar(result)
                }
            }
        } else {
            feedbackHandler.confirm()
            // The title is cut to 40 characters, so "Done: " plus a long title stays short.
            // Without a host, undo is null and the completion is never reverted.
            val undo = if (snackbarHost == null) null else snackbarHost.showSnackbar(
                "Done: " + activityItem.value.title.take(40),
                "Undo",
                false,
            )
            if (undo == SnackbarResult.ActionPerformed) {
                // Undo resets the activity to its default status instead of reversing the
                // completion call.
                activityRepo.setDefaultStatus(activityItem)
            }
        }
    }
}
