/*
 * Shows any pending pipeline message as a snackbar and, after showSnackbar returns on dismissal,
 * clears that message from the pipeline state.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

internal suspend fun syncJob(
    settingsState: MutableState<PipelineUi>,
    repository: SnackbarHostState,
    flowHolder: PipelineViewModel,
) {
    val options = statusOptions
    val message = settingsState.value.message ?: return
    repository.showSnackbar(message)
    flowHolder.mutableState.update { it.copy(message = null) }
}
