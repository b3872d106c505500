/*
 * Bundles the referral code, links, rules, stats, invited list and optional referrer with two
 * flags.
 */
package app.resume.ui

data class MyReferrals(
    val code: String,
    val link: String,
    val orgLink: String,
    val enabled: Boolean,
    val rules: CreditsInfo,
    val stats: ReferralStats,
    val invited: ArrayList<Invited>,
    val referredBy: Referrer?,
    val flagged: Boolean,
)
