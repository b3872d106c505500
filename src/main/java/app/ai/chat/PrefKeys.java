package app.ai.chat;

import alumni.ui2.KeyFactory;
import prefs.PreferenceKey;

/**
 * Keys are looked up by their string names, so renaming one leaves values stored under the old
 * name unreachable. ResetPrefsAction clears only some of these keys.
 */
public abstract class PrefKeys {
    public static final PreferenceKey appLockKey = new PreferenceKey("app_lock");

    public static final PreferenceKey themeKey = KeyFactory.of("theme");

    public static final PreferenceKey pushTokenKey = KeyFactory.of("push_token");

    public static final PreferenceKey askedPushPermissionKey =
            new PreferenceKey("asked_push_permission");

    public static final PreferenceKey lastChatSessionKey =
            KeyFactory.of("last_chat_session");

    public static final PreferenceKey orgIdKey = KeyFactory.of("org_id");

    public static final PreferenceKey dynamicColorKey =
            new PreferenceKey("dynamic_color");

    public static final PreferenceKey amoledKey = new PreferenceKey("amoled");

    public static final PreferenceKey paletteKey = KeyFactory.of("palette");

    public static final PreferenceKey hapticsKey = new PreferenceKey("haptics");

    public static final PreferenceKey onboardedKey = new PreferenceKey("onboarded");

    public static final PreferenceKey goalKey = KeyFactory.of("goal");

    public static final PreferenceKey notifyUserKey = KeyFactory.of("notify_user");

    public static final PreferenceKey notifyLastAtKey = KeyFactory.of("notify_last_at");
}
