package app.settings

import androidx.datastore.preferences.core.edit
import app.ai.chat.SetAppLockAction
import app.ai.chat.settingsStore
import kotlinx.coroutines.flow.update

private suspend fun applyAppLock(viewModel: SettingsViewModel, locked: Boolean) {
    val context = viewModel.container.settingsRepository.value.settings.context
    // The message is set only if this local edit did not throw.
    context.settingsStore.edit(SetAppLockAction(locked, null))
    viewModel.uiState.update { it.copy(message = (if (locked) "App lock is on" else "App lock is off")) }
}
