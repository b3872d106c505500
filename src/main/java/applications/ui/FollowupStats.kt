package applications.ui

/** Follow-up outcome counts and the rates derived from them. */
data class FollowupStats(
    val applied: Int,
    val responded: Int,
    val ghosted: Int,
    val followups: Int,
    val responseRate: Int?,
    val medianDays: Int?,
)
