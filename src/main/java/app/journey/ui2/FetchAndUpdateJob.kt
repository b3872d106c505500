/*
 * Shows the pending UI message in a snackbar, then clears it in the view model's state once
 * showSnackbar returns; a null message ends the job at once.
 */
package app.journey.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

internal class FetchAndUpdateJob(
    private val state: State<JourneyUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val target: JourneyViewModel,
) {
    suspend fun run() {
        val message = state.value.message ?: return
        snackbarHostState.showSnackbar(message)
        target.uiState.let { flow ->
            var value: JourneyUiState
            // Retries compareAndSet so concurrent edits to other fields survive.
            do {
                value = flow.value
            } while (!flow.compareAndSet(value, value.copy(message = null)))
        }
    }
}
