package app.ui

/**
 * One application's debrief: its ratings' raw and calibrated means, overall and per competency,
 * the flags and gaps to weigh, and how many scorecards are in (written from JobRepository.getDebrief,
 * which fills it from hiring_debrief).
 */
data class CompareSummary(
    val rawMean: Double?,
    val calibratedMean: Double?,
    val flags: List<String>,
    val gaps: List<String>,
    val competencies: List<CompareComp>,
    val submitted: Int,
)
