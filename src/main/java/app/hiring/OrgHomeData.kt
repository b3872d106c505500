/*
 * Groups an org's postings, interviews and optional recruiter badge together.
 */
package app.hiring

data class OrgHomeData(
    val postings: List<Posting>,
    val interviews: List<Interview>,
    val badge: RecruiterBadge?,
)
