package app.home

/**
 * Open-task row.
 */
data class TaskItem(
    val key: String,
    val title: String,
    val why: String? = null,
    val activityId: String? = null,
    val href: String? = null,
    val mandatory: Boolean = false,
    val done: Boolean = false,
    val priority: Int = 0,
)
