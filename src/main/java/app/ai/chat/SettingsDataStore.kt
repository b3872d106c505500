/*
 * Gives every Context one shared Preferences DataStore stored under oc_settings.
 */
package app.ai.chat

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore("oc_settings")
