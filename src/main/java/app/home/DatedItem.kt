package app.home

/**
 * One dated item on the dashboard.
 */
data class DatedItem(
    val id: String,
    val title: String,
    val group: String,
    val startsAt: String?,
    val onDate: String?,
    val href: String?,
    val detail: String?,
    val sourceType: String?,
    val sourceId: String?,
    val done: Boolean = false,
)
