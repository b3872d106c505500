/*
 * Preview result: ok flag, optional error code and id, per-table counts and id plan, links and
 * paths; all other fields default to empty or false.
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
    val plan: Map<String, List<String>> = emptyMap(),
    val activityLinks: List<Link> = emptyList(),
    val paths: List<String> = emptyList(),
)
