/*
 * Immutable holder for a preview; only ok is required, and every other field defaults to null,
 * zero, false or an empty collection.
 */
package app.storage

data class Preview(
    val ok: Boolean,
    val error: String? = null,
    val id: String? = null,
    val total: Int = 0,
    val signed: Boolean = false,
    val accepted: Boolean = false,
    val requireTyped: Boolean = false,
    val removeCounts: Map<String, Int> = emptyMap(),
    val plan: Map<String, Int> = emptyMap(),
    val activityLinks: List<Link> = emptyList(),
    val paths: List<String> = emptyList()
)
