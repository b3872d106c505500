/*
 * Writes the dynamic-colour switch into the preferences DataStore under PrefKeys.dynamicColorKey,
 * which it gets through ContextProvider from the container's context.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ai.chat.PrefKeys
import app.data.remote.AppContainer
import store.ContextProvider

class DynamicColorsSuspend(
    private val prefsStore: AppContainer,
    private val dynamicColors: Boolean
) {
    suspend fun run() {
        val dataStore = ContextProvider.provide(prefsStore.prefs.context)
        dataStore.edit { it[PrefKeys.dynamicColorKey] = dynamicColors }
    }
}
