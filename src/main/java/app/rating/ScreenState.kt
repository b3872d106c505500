/*
 * Per-screen UI state that starts out loading with no data; savedAtText stays null until savedAt
 * is set.
 */
package app.rating

import app.ai.chat.ChatException

data class ScreenState<out T>(
    val data: T? = null,
    val loading: Boolean = true,
    val error: ChatException? = null,
    val savedAt: Long? = null,
    val stale: Boolean = false,
) {
    val savedAtText: String? get() = savedAt?.let(::formatTimestamp)
}
