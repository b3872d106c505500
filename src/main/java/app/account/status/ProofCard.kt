package app.account.status

/** What we show on a shared card. */
data class ProofCard(
    val title: String,
    val subtitle: String,   // short line under the title
    val badge: String,      // what this card proves
    val name: String?,      // who it's for
    val verifyUrl: String?, // null → generic fallback line
    val kind: String
)
