/*
 * Per-source funnel figures: applications, optional interview and offer rates, and hires.
 */
package app.hiring

data class SourceStat(
  val source: String,
  val applications: Int,
  val interviewRate: Double?,
  val offerRate: Double?,
  val hired: Int,
)
