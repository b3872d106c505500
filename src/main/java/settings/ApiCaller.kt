/*
 * Applies one edit to a preferences DataStore; execute suspends until the store has written
 * action's changes as one update.
 */
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Runs one edit of a preferences store. */
object ApiCaller {
    suspend fun execute(store: DataStore<Preferences>, action: suspend (MutablePreferences) -> Unit) {
        store.edit(action)
    }
}
