package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Shows the pending message of the screen state in a snackbar, then clears it. */
class SyncOnChangeCoroutine(
    private val state: MutableState<CandidateUi>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: ApplicationDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = state.value.message
        if (message != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out; cancellation
            // throws first, leaving the message set for the next run.
            snackbarHostState.showSnackbar(message)
            viewModel.setMessage(null)
        }
    }
}
