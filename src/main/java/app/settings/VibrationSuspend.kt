/*
 * Saves the vibration flag under PrefKeys.hapticsKey. DataStore's edit suspends until the atomic
 * update has been written.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ai.chat.PrefKeys
import app.data.remote.AppContainer
import store.ContextProvider

class VibrationSuspend(
    private val prefsStore: AppContainer,
    private val vibration: Boolean
) {
    suspend fun run() {
        val dataStore = ContextProvider.provide(prefsStore.prefs.context)
        dataStore.edit { it[PrefKeys.hapticsKey] = vibration }
    }
}
