/*
 * Holds a person's card within one organisation: role, card number, issue and expiry dates,
 * status, signature, photo and blockers.
 */
package app.hiring

internal data class StaffCard(
    val orgId: String,
    val orgName: String,
    val orgType: String?,
    val role: String,
    val title: String?,
    val cardId: String?,
    val cardNo: String?,
    val issuedAt: String?,
    val validUntil: String?,
    val status: String?,
    val sig: String?,
    val photoPath: String?,
    val blockers: ArrayList<*>,
)
