package app.settings

import androidx.datastore.preferences.core.edit
import app.di.AppContainer
import app.data.ContextProvider
import app.data.VibrationUpdate

/**
 * Writes the vibration flag; DataStore edit suspends until the change is persisted.
 */
class VibrationSuspend(
    private val prefsStore: AppContainer,
    private val vibration: Boolean
) {
    suspend fun run() {
        val dataStore = ContextProvider.prefs(prefsStore.prefs.context)
        dataStore.edit(VibrationUpdate(vibration))
    }
}
