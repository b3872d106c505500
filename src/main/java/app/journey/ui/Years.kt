/*
 * Result of yearSpan: the first and last year shown, plus the horizon month and the current month
 * as YYYY-MM keys.
 */
package app.journey.ui

internal data class Years(
    val fromYear: Int,
    val toYear: Int,
    val horizonKey: String,
    val todayKey: String,
)
