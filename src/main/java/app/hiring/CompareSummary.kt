/*
 * Holds raw and calibrated mean scores, flags, gaps, competencies and scorecard count.
 */
package app.hiring

data class CompareSummary(
    val rawMean: Double?,
    val calibratedMean: Double?,
    val flags: ArrayList<String>,
    val gaps: ArrayList<String>,
    val competencies: ArrayList<String>,
    val scorecards: Int,
)
