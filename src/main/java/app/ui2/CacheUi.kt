package app.ui2

import app.ai.chat.ChatException

/**
 * One tick of cached, read-through screen state:
 *  - [data] is the shown value, if any.
 *  - [loading] and [refreshing] are the blocking and the soft progress flags.
 *  - [error] is the failure to surface, if any.
 *  - [savedAt] is when the shown [data] was saved.
 *  - [stale] marks [data] as not fresh.
 */
data class CacheUi<T : Any>(val data: T? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val error: ChatException? = null,
    val savedAt: Long? = null,
    val stale: Boolean = false
)
