/*
 * Takes the pending message from uiState, clears it in the view model's state, and only then shows
 * it in the snackbar host, if a host is present.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class DraftSaveCoroutine(
    val viewModel: ProgressViewModel,
    val snackbarHost: SnackbarHost2?,
    val uiState: MutableState<ProgressUi>
) : suspend (CoroutineScope) -> Unit {
    @Override
    override suspend fun invoke(p1: CoroutineScope) {
        val message = uiState.value.message ?: return
        // The message is cleared before it is shown.
        while (true) {
            val state = viewModel.state
            val current = state.value
            val next = current.copy(message = null)
            // The loop retries when another writer changed the state between the read and
            // compareAndSet.
            if (state.compareAndSet(current, next)) break
        }
        if (snackbarHost == null) return
        snackbarHost.load(message)
    }

}
