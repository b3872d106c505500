package app.shield

/**
 * Screen state; case, targetRole, busy and msg are null when absent.
 */
data class ShieldUi(
    val loading: Boolean,
    val case: ShieldCase?,
    val contacts: List<Helpline>,
    val quiet: Quiet,
    val targetRole: String?,
    val busy: String?,
    val msg: Pair<String, Boolean>?,
)
