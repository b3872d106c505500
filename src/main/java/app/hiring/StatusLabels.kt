package app.hiring

internal object StatusLabels {

    /** Translate raw error codes and snake_case into friendly copy; empty message → neutral copy. */
    internal fun friendlyMessage(message: String): String = when {
        // not_ready gets dedicated guidance; any other code is humanised, e.g. "rate_limited" →
        // "Rate limited".
        message == "not_ready" ->
            "Invitations are still syncing. Wait for READY, or allow opening while syncing."
        message.isEmpty() -> "That didn't work. Please try again."
        else -> message.replace('_', ' ').replaceFirstChar { it.uppercase() }
    }

    /** Status keys paired with labels. */
    internal val STATUS_OPTIONS = listOf(
        "shortlist" to "Shortlist",
        "hold" to "Hold",
        "retest" to "Retest",
        "reject" to "Reject",
    )
}
