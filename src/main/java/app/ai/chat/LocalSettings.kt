package app.ai.chat

/**
 * Every field has a default, so LocalSettings() is valid, with dynamicColor and haptics starting
 * on.
 */
data class LocalSettings(
  val appLock: Boolean = false,
  val theme: ThemeMode = ThemeMode.SYSTEM,
  val pushToken: String? = null,
  val askedNotificationPermission: Boolean = false,
  val lastChatSession: String? = null,
  val orgId: String? = null,
  val dynamicColor: Boolean = true,
  val amoled: Boolean = false,
  val palette: String = "ONE_CAREER",
  val haptics: Boolean = true,
  val onboarded: Boolean = false,
  val goal: String? = null,
) {
  /** The goal under the name the Today screen reads it by. */
  val focus: String? get() = goal
}
