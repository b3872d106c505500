/*
 * Offer details for the negotiation role-play; every field is optional, and buildPrompt does not
 * use workMode or probationMonths.
 */
package app.coach

data class Scenario(
    val company: String? = null,
    val role: String? = null,
    val workMode: String? = null,
    val hikePct: Double? = null,
    val variableSharePct: Double? = null,
    val hasJoiningBonus: Boolean = false,
    val noticeDays: Int? = null,
    val probationMonths: Int? = null,
    val bondMonths: Int? = null,
    val daysToRespond: Int? = null,
)
