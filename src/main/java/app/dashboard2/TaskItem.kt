package app.dashboard2

/**
 * Egyetlen teendő: kulcs, cím, opcionális indoklás, tevékenység és útvonal, kötelezőség, állapot és prioritás.
 */
data class TaskItem(
    val key: String,
    val title: String,
    val why: String?,
    val activityId: String?,
    val href: String?,
    val mandatory: Boolean,
    val done: Boolean,
    val priority: Int,
)
