package app.assess

/** Counts shown on the exam review screen. */
internal data class ReviewSummary(
    val total: Int,
    val answered: Int,
    val unanswered: Int,
    val flagged: Int,
    val unsaved: Int,
    val remaining: String,
)
