package app.journey.ui

/** One dated line of the journey timeline: a recorded moment or a plan item. */
data class TimelineEntry(
    val key: String,
    val month: String,
    val date: String?,
    val title: String,
    val label: String,
    val icon: String,
    val color: Long,
    val isPlan: Boolean,
    val entityType: String?,
    val entityId: String?,
    val route: String?,
    val fileCount: Int = 0,
    val status: String? = null,
    val required: Boolean = false,
)
