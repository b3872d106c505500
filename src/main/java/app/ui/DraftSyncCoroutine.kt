package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

// Takes the pending message out of the UI state, then shows it once as a snackbar.
class DraftSyncCoroutine(
    private val cache: InterviewViewModel,
    private val repository: SnackbarHostState?,
    private val draftState: MutableState<QbUi>,
) {
    suspend operator fun invoke() {
        // Nothing is shown when the draft has no pending message.
        val id = draftState.value.message ?: return

        // The compare-and-set is retried so a concurrent update to the UI state is never
        // overwritten; only the message is cleared.
        while (true) {
            val current = cache.uiState.value
            if (cache.uiState.compareAndSet(current, current.copy(message = null))) break
        }

        // The message is cleared before this call, which suspends until the snackbar is dismissed.
        // With no host, the message is dropped.
        repository?.showSnackbar(id)
    }
}
