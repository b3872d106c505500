package app.ui

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.ai.chat.setNonNullStringPreference
import app.ai.chat.settingsDataStore

/**
 * Writes [query] into the settings DataStore; any failure is swallowed.
 */
suspend fun AppContextHolder.loadContext(query: String) {
  // Any failure, including the cast of context, is dropped; callers cannot tell whether the write
  // happened.
  runCatching {
    settingsDataStore(context as Context).edit { prefs -> setNonNullStringPreference(prefs, query) }
  }
}
