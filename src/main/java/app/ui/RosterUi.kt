/*
 * Immutable snapshot of a roster screen: rows, total, query, loading and busy flags, error and
 * message.
 */
package app.ui

import app.ai.chat.ChatException

data class RosterUi(
    val rows: List<Any?>,
    val total: Int,
    val loading: Boolean,
    val error: ChatException?,
    val q: String,
    val busy: Boolean,
    val message: String?
)
