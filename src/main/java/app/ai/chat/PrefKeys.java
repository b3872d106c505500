/*
 * Declares the typed DataStore preference keys the app reads and writes: six boolean flags and
 * eight string values, each bound to a fixed stored name. The abstract class only groups static
 * constants, and the action classes in this package take their keys from here when they edit a
 * preferences snapshot.
 */
package app.ai.chat;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PrefKeys {
    /**
     * Written by SetAppLockAction and removed by ResetPrefsAction.
     */
    public static final Preferences.Key<Boolean> appLockKey = PreferencesKeys.booleanKey("app_lock");

    /**
     * Not among the keys ResetPrefsAction removes, so the theme survives a reset.
     */
    public static final Preferences.Key<String> themeKey = PreferencesKeys.stringKey("theme");

    public static final Preferences.Key<String> pushTokenKey = PreferencesKeys.stringKey("push_token");

    public static final Preferences.Key<Boolean> askedPushPermissionKey =
            PreferencesKeys.booleanKey("asked_push_permission");

    public static final Preferences.Key<String> lastChatSessionKey =
            PreferencesKeys.stringKey("last_chat_session");

    /**
     * Removed by ResetPrefsAction together with goalKey, onboardedKey and both notify keys.
     */
    public static final Preferences.Key<String> orgIdKey = PreferencesKeys.stringKey("org_id");

    public static final Preferences.Key<Boolean> dynamicColorKey =
            PreferencesKeys.booleanKey("dynamic_color");

    public static final Preferences.Key<Boolean> amoledKey = PreferencesKeys.booleanKey("amoled");

    public static final Preferences.Key<String> paletteKey = PreferencesKeys.stringKey("palette");

    public static final Preferences.Key<Boolean> hapticsKey = PreferencesKeys.booleanKey("haptics");

    public static final Preferences.Key<Boolean> onboardedKey = PreferencesKeys.booleanKey("onboarded");

    public static final Preferences.Key<String> goalKey = PreferencesKeys.stringKey("goal");

    public static final Preferences.Key<String> notifyUserKey = PreferencesKeys.stringKey("notify_user");

    public static final Preferences.Key<String> notifyLastAtKey = PreferencesKeys.stringKey("notify_last_at");
}
