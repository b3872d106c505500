/*
 * Holds a year range together with a horizon key and a today key.
 */
package app.journey.ui2

internal data class Years(
    val fromYear: Int,
    val toYear: Int,
    val horizonKey: String,
    val todayKey: String,
)
