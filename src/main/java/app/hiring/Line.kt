package app.hiring

/** One line of a report: a title with an optional sub line and period. */
data class Line(
    val title: String,
    val sub: String?,
    val period: String?
)
