package app.home.ui

/**
 * A single job posting.
 */
data class JobDetail(
    val id: String,
    val title: String,
    val orgName: String,
    val verifiedPlus: Boolean,
    val meta: String,
    val salary: String?,
    val description: String,
    val eligibility: String?,
    val skills: ArrayList<String>,
    /** The match band, if any. */
    val band: String?,
    val reasons: List<MatchReason>,
    /** Missing-skill labels. */
    val missing: List<String>,
    val matchNote: String?,
    val applicationId: String?,
    val appliedAt: String?,
    val open: Boolean,
)
