/*
 * Shows a pending profile message once, clearing it from view-model state first; with no snackbar
 * host the message is dropped.
 */
package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

suspend fun syncStateJob(viewModel: CandidateViewModel, snackbarHostState: SnackbarHostState?, uiState: MutableState<ProfileUi>) {
	val msg = uiState.value.message ?: return
	viewModel._state.update { it.copy(message = null) }
	val hostState = snackbarHostState ?: return
	hostState.showSnackbar(
		msg)
}
