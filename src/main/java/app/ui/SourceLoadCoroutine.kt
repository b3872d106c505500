/*
 * Shows the message from uiState in the snackbar and then clears it in the view model's state.
 * Nothing happens when there is no message.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class SourceLoadCoroutine(
    val uiState: MutableState<RosterUi>,
    val snackbarHost: SnackbarHost2,
    val viewModel: CampaignViewModel
) : suspend (CoroutineScope) -> Unit {
    @Override
    override suspend fun invoke(p1: CoroutineScope) {
        val message = uiState.value.message ?: return
        snackbarHost.load(message)
        // Clear the shown message once the snackbar is done.
        val state = viewModel.state
        while (true) {
            val current = state.value
            val next = current.copy(message = null)
            // The loop retries until no concurrent update came between the read and the write.
            if (state.compareAndSet(current, next)) break
        }
    }

}
