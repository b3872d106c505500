/*
 * Holds the grades screen state; it starts with loading true and page 1, before any rows arrive.
 */
package app.reviews

import app.ai.chat.ChatException

data class Ui(
    val industry: String?,
    val industries: List<String> = emptyList(),
    val rows: List<GradeRow> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val loading: Boolean = true,
    val error: ChatException? = null,
    val savedAt: Long? = null,
    val stale: Boolean = false
)
