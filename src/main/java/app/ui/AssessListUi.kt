/*
 * Holds a paged list's rows, first-load and load-more flags, a more-pages flag and the last error.
 */
package app.ui

import app.ai.chat.ChatException

internal data class AssessListUi(
    val rows: List<Any> = emptyList(),
    val loading: Boolean = true,
    val more: Boolean = false,
    val loadingMore: Boolean = false,
    val error: ChatException? = null,
)
