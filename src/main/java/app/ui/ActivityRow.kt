package app.ui

/** One activity-log row. */
data class ActivityRow(
    val at: String?,
    val member: String?,
    val action: String,
    val candidate: String?,
    val cost: Int?,
)
