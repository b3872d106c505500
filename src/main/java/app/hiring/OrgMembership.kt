/*
 * Holds one organisation the user belongs to, with its role, verification and tier.
 */
package app.hiring

data class OrgMembership(
    val id: String,
    val name: String,
    val role: String,
    val kind: String?,
    val verified: Boolean,
    val tier: String?,
    val verifiedUntil: String?,
)
