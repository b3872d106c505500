package app.evrevan

/**
 * One of the current user's own applications.
 */
data class MyHiringApp(
    val id: String,
    val title: String,
    val org: String,
    val createdAt: String?,
    val nextRound: String?,
    val nextAt: String?,
    val openRequests: Int,
    val stageLabel: String,
)
