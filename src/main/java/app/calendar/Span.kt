package app.calendar

/** An interval from [s] to [e], identified by [id]. */
data class Span(
    val id: String,
    val s: Long,
    val e: Long,
)
