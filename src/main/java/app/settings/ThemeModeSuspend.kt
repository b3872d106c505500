/*
 * Saves the chosen theme as its name string by passing ThemeUpdate as the edit transform to the
 * preferences DataStore. SettingsItems turns the name back with FaceTemplateSet.fromName.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.actions2.FaceTemplateSet
import app.di.AppContainer
import app.data.ContextProvider
import app.data.ThemeUpdate

class ThemeModeSuspend(
    private val prefsStore: AppContainer,
    private val themeMode: FaceTemplateSet
) {
    suspend fun run() {
        val themeName = themeMode.name
        val dataStore = ContextProvider.prefs(prefsStore.prefs.context)
        dataStore.edit(ThemeUpdate(themeName))
    }
}
