package app.velvidor

/**
 * What my_contact_access answers: the member's own details as recruiters see them ([masked], by
 * field), the requests waiting for an answer, the active and past shares, and the access log.
 */
data class LabelStore(
    val masked: Map<String, String?>,
    val pending: List<RevealRequest>,
    val grants: List<RevealGrant>,
    val log: List<RevealLog>,
)
