package app.state

import android.content.Context
import app.ai.chat.LocalSettings
import kotlinx.coroutines.flow.Flow
import settings.SettingsStore

/** Holds the application context, and the settings read from its preferences store as [source]. */
class AppContextHolder(val context: Context) {
    val source: Flow<LocalSettings> = SettingsStore(context).settings
}
