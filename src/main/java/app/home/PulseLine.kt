package app.home

/**
 * A line in the Pulse header.
 */
data class PulseLine(
    val text: String,
    val tone: ReferralStats = ReferralStats.INFO,
    val href: String? = null,
)
