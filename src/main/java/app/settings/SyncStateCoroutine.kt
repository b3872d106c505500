package app.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

// Shows the pending message as a snackbar, then clears it from the state
suspend fun syncState(uiState: State<SettingsUi>, syncService: SnackbarHostState, holder: SettingsViewModel) {
    // With no message, nothing is shown or cleared.
    val message = uiState.value.message ?: return
    // showSnackbar suspends until the snackbar goes away, so the message clears only afterwards.
    syncService.showSnackbar(message)
    holder.uiState.update { it.copy(message = null) }
}
