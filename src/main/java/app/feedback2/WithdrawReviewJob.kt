/*
 * Withdraws a review in two steps: first a long snackbar offering Undo, then a queued delete of
 * the testimonials row. The job only ever removes reviewId from withdrawnIds.
 */
package app.feedback2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.data.OutboxSpec
import app.rating.errorMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a review after offering an undo. The id leaves [withdrawnIds] again
 * when the user taps "Undo" or the delete fails.
 */
internal class WithdrawReviewJob(
    private val snackbarHostState: SnackbarHostState?,
    private val reviewId: String,
    private val withdrawnIds: MutableState<Set<String>>,
    private val repository: SupportRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no snackbar host, the result is null, which is not ActionPerformed. In that case
        // the delete proceeds with no chance to undo.
        val snackbarResult = snackbarHostState?.showSnackbar(
            "Review withdrawn",
            actionLabel = "Undo",
            duration = SnackbarDuration.Long
        )
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            // Assigning a new set, rather than changing the old one, gives observers of the state
            // a new value.
            withdrawnIds.value = withdrawnIds.value - reviewId
            return
        }
        runCatching {
            repository.container.offline.write(
                OutboxSpec("delete", "testimonials", "id=eq.$reviewId"),
                "testimonials",
                reviewId
            )
        }.onFailure { e ->
            withdrawnIds.value = withdrawnIds.value - reviewId
            // With no host, the failure stays silent apart from the restored id.
            snackbarHostState?.showSnackbar(errorMessage(e))
        }
    }
}
