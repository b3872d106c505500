/*
 * Erases the local session and every stored preference, then signs out. The loading flag is reset
 * even if a step throws.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.di.AppContainer
import app.prefs.dataStore

suspend fun refreshProfile(container: AppContainer, loading: MutableState<Boolean>) {
    try {
        container.localSession.clear()
        // Local data is cleared before signOut, so a failing sign-out still leaves it erased.
        container.prefs.context.dataStore.edit { it.clear() }
        container.authRepository.signOut()
    } finally {
        loading.value = false
    }
}
