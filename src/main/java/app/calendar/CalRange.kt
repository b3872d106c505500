package app.calendar

/** Loaded agenda rows, and whether and when they came from the cache. */
data class CalRange(
    val rows: ArrayList<AgendaDay>,
    val fromCache: Boolean,
    val savedAt: Long?,
)
