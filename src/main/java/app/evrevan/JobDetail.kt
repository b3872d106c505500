/*
 * Holds one job's full detail as JobRepository.getJob returns it; JobPageLoader wraps it into a
 * JobPage alongside the attachable resumes and letters.
 */
package app.evrevan

data class JobDetail(
    val id: String,
    val title: String,
    val orgName: String,
    val verifiedPlus: Boolean,
    val meta: String,
    val salary: String?,
    val description: String,
    val eligibility: String?,
    val skills: List<String>,
    val band: String?,
    val reasons: List<MatchReason>,
    val missing: List<String>,
    val matchNote: String?,
    val applicationId: String?,
    val appliedAt: String?,
    val open: Boolean,
)
