/*
 * Withdraws one review. When a snackbar host is present, it first shows a long "Review withdrawn"
 * snackbar with an Undo action; Undo removes id from selectedIds and returns without deleting.
 * Otherwise, or when the snackbar ends without Undo, it deletes the testimonials row filtered by
 * id=eq.<id>. If that delete throws, id is removed from selectedIds, and a short snackbar shows
 * userMessage of the failure when a host exists.
 */
package app.feedback

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.rest.RestRequest
import app.ui.common.userMessage

internal class WithdrawReviewJob(
    private val snackbarHostState: SnackbarHostState?,
    private val selectedIds: MutableState<Set<String>>,
    private val id: String,
    private val repository: FeedbackRepository,
) {
    suspend operator fun invoke() {
        if (snackbarHostState != null) {
            val result =
                snackbarHostState.showSnackbar(
                    message = "Review withdrawn",
                    actionLabel = "Undo",
                    duration = SnackbarDuration.Long,
                )
            if (result == SnackbarResult.ActionPerformed) {
                selectedIds.value = selectedIds.value - id
                return
            }
        }

        runCatching {
            val client = repository.client.rest()
            client.delete(
                "testimonials",
                id,
                RestRequest("delete", "testimonials", "id=eq." + id),
            )
        }.onFailure {
            selectedIds.value = selectedIds.value - id
            if (snackbarHostState != null) {
                snackbarHostState.showSnackbar(
                    message = userMessage(it),
                    duration = SnackbarDuration.Short,
                )
            }
        }
    }
}
