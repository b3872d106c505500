/*
 * Shows a pending view-model message once as a snackbar. consume reads the message from uiState,
 * clears it in the view model's state, then displays it if a snackbar host was supplied.
 */
package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

class InviteCodeConsumer(
    private val viewModel: NoteViewModel,
    private val repository: SnackbarHostState?,
    private val uiState: State<NoteUiState>
) {
    suspend fun consume() {
        val code = uiState.value.pendingMessage ?: return
        // Clear the pending message first so it is shown only once.
        viewModel.state.update { it.copy(pendingMessage = null) }
        // With no host the message is still cleared, so it is dropped.
        val snack = repository ?: return
        snack.showSnackbar(code)
    }
}
