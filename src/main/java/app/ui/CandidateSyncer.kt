/*
 * Shows the session's pending done message as a snackbar, then clears it in the view model state
 * so it is not shown again.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

private class CandidateSyncer(
    private val sessionFlow: MutableState<RoundSession>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: RoundViewModel,
) {
    suspend fun sync() {
        val done = sessionFlow.value.done ?: return
        // showSnackbar suspends until the snackbar is dismissed, so the clearing waits for that.
        snackbarHostState.showSnackbar(done)
        viewModel.state.update {
            it.copy(done = null)
        }
    }
}
