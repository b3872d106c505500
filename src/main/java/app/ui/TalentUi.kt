/*
 * Bundles the talent list state: cards, paging, filters, loading and busy flags, errors and
 * messages.
 */
package app.ui

import app.ai.chat.ChatException

data class TalentUi(
    val cards: List<JobEntry>,
    val loading: Boolean,
    val error: ChatException?,
    val page: Int,
    val hasMore: Boolean,
    val remaining: Int?,
    val q: String,
    val stage: String,
    val openOnly: Boolean,
    val busy: Boolean,
    val message: String?,
)
