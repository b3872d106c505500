package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

/** Shows the pending message as a snackbar once, clearing it from the view model's state first. */
private class ClearPendingRequestCoroutine(
    private val `$this_collectAsState`: HiringListViewModel,
    private val `$snackbar`: SnackbarHostState?,
    private val `$uiState`: State<HiringListState>,
) {
    suspend fun run() {
        val msg = `$uiState`.value.message ?: return
        // The message is cleared before showing it, because showSnackbar suspends until dismissal.
        // Clearing afterwards would let another run show it again.
        `$this_collectAsState`.state.update { it.copy(message = null) }
        `$snackbar`?.showSnackbar(msg)
    }
}
