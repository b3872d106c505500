/*
 * Holds the details of a recruiter badge; verified defaults to true, and every other field may be
 * null.
 */
package app.ui

data class RecruiterBadge(
    val verified: Boolean = true,
    val cardNo: String?,
    val orgName: String?,
    val title: String?,
)
