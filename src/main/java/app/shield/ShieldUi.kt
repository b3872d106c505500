package app.shield

/**
 * Screen state; shield, targetRole, busy and msg are null when absent.
 */
data class ShieldUi(
    val loading: Boolean = true,
    val shield: ShieldCase? = null,
    val contacts: List<Contact> = emptyList(),
    val quiet: Quiet = Quiet(),
    val targetRole: String? = null,
    val busy: String? = null,
    val msg: Pair<Boolean, String>? = null,
)
