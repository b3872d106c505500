/*
 * Notification screen state: loading flags, a paging flag and an optional error.
 */
package app.feature.viewmodel

import app.ai.chat.ChatException

data class NotifUiState(
    val loading: Boolean,
    val refreshing: Boolean,
    val loadingMore: Boolean,
    val hasMore: Boolean,
    val error: ChatException?,
)
