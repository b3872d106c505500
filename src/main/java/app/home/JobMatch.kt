package app.home

/**
 * A job match shown on the dashboard.
 */
data class JobMatch(
    val openingId: String,
    val title: String,
    val org: String?,
    val location: String?,
    val tier: String?,
    val score: Int?,
    val closesOn: String?,
)
