package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Shows the pending message of the state in a snackbar, then clears it from the view model's state. */
internal class ProfileSyncJob(
    private val label: State<ProfileState>,
    private val profileState: SnackbarHostState,
    private val initialHolder: StageMoveViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Shows the pending name in a snackbar, waits until it is dismissed, then clears it in the
     * view model's flow.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // With no pending name, nothing is shown and the state is left untouched.
        val message = label.value.name ?: return
        val holder = initialHolder
        profileState.showSnackbar(message)
        var prstate: ProfileState
        // Retries the compare-and-set so an update that lands meanwhile is kept, with only name
        // cleared.
        do {
            prstate = holder.stateFlow.value
        } while (!holder.stateFlow.compareAndSet(prstate, prstate.copy(name = null)))
    }
}
