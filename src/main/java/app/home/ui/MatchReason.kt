package app.home.ui

/** A labelled match reason. */
data class MatchReason(
    val kind: String,
    val text: String,
)
