/*
 * Stores the chosen theme mode's enum name under the theme key in the preferences DataStore, with
 * no UI message.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ai.chat.PrefKeys
import app.ai.chat.ThemeMode
import app.ai.chat.dataStore

suspend fun saveSetting(viewModel: SettingsViewModel, update: ThemeMode) {
    viewModel.container.fileStore.context.dataStore.edit { it[PrefKeys.themeKey] = update.name }
}
