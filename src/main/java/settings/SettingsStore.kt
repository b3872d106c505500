package settings

import android.content.Context
import app.ai.chat.LocalSettings
import app.ai.chat.PrefKeys
import app.ai.chat.ThemeMode
import app.ai.chat.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app's settings, read from the "oc_settings" preferences store. */
class SettingsStore(context: Context) {
    // Missing keys fall back to defaults: app lock, amoled and onboarded are false, dynamic color
    // and haptics are true, and the palette is "ONE_CAREER". A stored theme name that ThemeMode
    // lacks becomes SYSTEM.
    val settings: Flow<LocalSettings> = context.dataStore.data.map { prefs ->
        LocalSettings(prefs[PrefKeys.appLockKey] ?: false, prefs[PrefKeys.themeKey]?.let { stored -> runCatching { ThemeMode.valueOf(stored) }.getOrNull() } ?: ThemeMode.SYSTEM, prefs[PrefKeys.pushTokenKey], prefs[PrefKeys.askedPushPermissionKey] ?: false, prefs[PrefKeys.lastChatSessionKey], prefs[PrefKeys.orgIdKey], prefs[PrefKeys.dynamicColorKey] ?: true, prefs[PrefKeys.amoledKey] ?: false, prefs[PrefKeys.paletteKey] ?: "ONE_CAREER", prefs[PrefKeys.hapticsKey] ?: true, prefs[PrefKeys.onboardedKey] ?: false, prefs[PrefKeys.goalKey])
    }
}
