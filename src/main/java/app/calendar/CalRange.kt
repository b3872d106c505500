package app.calendar

import com.fenlelix.onecareer.feature.calendar.CalRow

/** Loaded agenda rows, and whether and when they came from the cache. */
data class CalRange(
    val rows: List<CalRow>,
    val fromCache: Boolean,
    val savedAt: Long?,
)
