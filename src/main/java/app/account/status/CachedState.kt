package app.account.status

import app.ai.chat.ChatException

/** The UI state for a cached, refreshable screen. */
data class CachedState<out T : Any>(
    val value: T?,
    val savedAt: Long?,
    /** True when [value] is stale. */
    val stale: Boolean,
    /** True while loading. */
    val loading: Boolean,
    /** Set when loading failed. */
    val error: ChatException?,
)
