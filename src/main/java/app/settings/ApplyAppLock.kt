/*
 * Saves the app-lock flag to the preferences DataStore, then puts a matching on/off confirmation
 * message into the settings view model's UI state.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ai.chat.PrefKeys
import app.ai.chat.dataStore
import kotlinx.coroutines.flow.update

suspend fun applyAppLock(viewModel: SettingsViewModel, locked: Boolean) {
    val context = viewModel.container.appContext
    context.dataStore.edit { it[PrefKeys.appLockKey] = locked }
    viewModel.uiState.update { it.copy(message = (if (locked) "App lock is on" else "App lock is off")) }
}
