package store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.ai.chat.dataStore

/** The app's preferences store ("oc_settings") for a context. */
object ContextProvider {
    fun provide(context: Context): DataStore<Preferences> = context.dataStore
}
