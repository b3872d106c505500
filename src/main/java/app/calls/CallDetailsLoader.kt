package app.calls

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

/** Shows the pending one-off message in the snackbar, clearing it from the state first. */
internal suspend fun showPendingMessage(
    uiState: State<CallUiState>,
    viewModel: CallViewModel,
    snackbarHostState: SnackbarHostState?,
) {
    val message = uiState.value.message
    if (message != null) {
        // Cleared before showing, because showSnackbar suspends until dismissed; clearing
        // afterwards would let the same message be shown again.
        viewModel.state.update { it.copy(message = null) }
        snackbarHostState?.showSnackbar(message)
    }
}
