package app.home.ui

/**
 * One of the user's hiring applications.
 */
data class MyHiringApp(
    val id: String,
    val title: String,
    val org: String,
    val createdAt: String?,
    val nextRound: String?,
    val nextAt: String?,
    /** Number of open requests. */
    val openRequests: Int,
    /** The stage label. */
    val stageLabel: String = "",
)
