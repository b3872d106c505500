package app.hiring

/**
 * A recruiter's verified badge. Any of the detail fields may be null.
 */
data class RecruiterBadge(
    val verified: Boolean = true,
    val cardNo: String?,
    val orgName: String?,
    val title: String?,
)
