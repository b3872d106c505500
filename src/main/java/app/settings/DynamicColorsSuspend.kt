package app.settings

import androidx.datastore.preferences.core.edit
import app.di.AppContainer
import app.data.ContextProvider
import app.data.DynamicColorsUpdate

/**
 * Stores the dynamic-colours flag; on API 31+ SettingsItems then shows no fixed theme as selected.
 */
class DynamicColorsSuspend(
    private val prefsStore: AppContainer,
    private val dynamicColors: Boolean
) {
    suspend fun run() {
        val dataStore = ContextProvider.prefs(prefsStore.prefs.context)
        dataStore.edit(DynamicColorsUpdate(dynamicColors))
    }
}
