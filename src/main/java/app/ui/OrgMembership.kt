package app.ui

/** Membership in an organization. */
data class OrgMembership(
    val id: String,
    val name: String,
    val role: String,
    val kind: String?,
    val verified: Boolean,
    val tier: String?,
    val verifiedUntil: String?,
)
