package app.ui

/** An entry on a candidate's timeline. */
data class CandidateEvent(
    val kind: String?,
    val from: String?,
    val to: String?,
    val text: String?,
    val at: String?,
    val internal: Boolean,
)
