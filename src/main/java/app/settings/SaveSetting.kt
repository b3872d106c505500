package app.settings

import androidx.datastore.preferences.core.edit
import app.ai.chat.Plan
import app.ai.chat.SetEnumNamePreference
import app.ai.chat.settingsStore

private suspend fun saveSetting(viewModel: SettingsViewModel, update: Plan) {
    // Writes only to the local settings store, and nothing is sent remotely.
    viewModel.container.fileStore.context.settingsStore.edit(SetEnumNamePreference(update, null))
}
