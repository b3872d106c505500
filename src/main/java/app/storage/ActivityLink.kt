package app.storage

/** A link from an activity to an entity. */
data class Link(
    val activityId: String,
    val entityType: String,
    val entityId: String
)
