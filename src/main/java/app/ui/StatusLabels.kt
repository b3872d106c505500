/*
 * Holds decision choices as value-to-label pairs and maps status codes to messages, e.g. in_review
 * becomes In review; two codes have fixed texts.
 */
package app.ui

object StatusLabels {
    val decisionOptions = listOf(
        "shortlist" to "Shortlist",
        "hold" to "Hold",
        "retest" to "Retest",
        "reject" to "Reject",
    )

    fun statusMessage(st: String): String = when (st) {
        "not_ready" -> "Invitations are still syncing. Wait for READY, or allow opening while syncing."
        "" -> "That didn't work. Please try again."
        else -> st.replace('_', ' ').replaceFirstChar { it.uppercase() }
    }
}
