package store

import androidx.datastore.preferences.core.MutablePreferences
import app.ai.chat.PrefKeys

/** Moves the notification poller's cursor: the user it belongs to and the newest time seen. */
class NotificationMarkReadAction(private val userId: String, private val lastAt: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PrefKeys.notifyUserKey] = userId
        prefs[PrefKeys.notifyLastAtKey] = lastAt
    }
}
