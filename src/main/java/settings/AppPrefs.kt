package settings

import android.content.Context
import app.ai.chat.PrefKeys
import app.ai.chat.dataStore
import kotlinx.coroutines.flow.first

/** The app's own preferences beyond the settings screen's, in the same "oc_settings" store. */
class AppPrefs(val context: Context) {
    /** The notification poller's cursor for [userId]; null before its first run for that user. */
    suspend fun lastSeenAt(userId: String): String? {
        val prefs = context.dataStore.data.first()
        return if (prefs[PrefKeys.notifyUserKey] == userId) prefs[PrefKeys.notifyLastAtKey] else null
    }
}
