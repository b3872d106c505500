package app.hiring

/** Per-opening numbers for a job description. */
data class JdStat(
    val openingId: String,
    val title: String,
    val quality: Int?,
    val applications: Int,
    val interviewRate: Double?,
)
