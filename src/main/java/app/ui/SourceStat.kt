/*
 * Groups one source's application and hire counts with two nullable rates.
 */
package app.ui

data class SourceStat(
    val source: String,
    val applications: Int,
    val interviewRate: Double?,
    val offerRate: Double?,
    val hired: Int,
)
