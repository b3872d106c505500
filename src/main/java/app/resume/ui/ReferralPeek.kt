/*
 * Pairs an optional code and inviter with a bonus and two flags.
 */
package app.resume.ui

data class ReferralPeek(
    val ok: Boolean,
    val code: String?,
    val inviter: String?,
    val refereeBonus: Int,
    val enabled: Boolean,
)
