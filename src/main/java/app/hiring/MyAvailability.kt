package app.hiring

/**
 * Interviewer availability: time zone, working days and hours, daily cap,
 * buffer between interviews and a calendar feed URL.
 */
data class MyAvailability(
    val timeZone: String,
    val workDays: Set<String>,
    val startMin: Int,
    val endMin: Int,
    val dailyCap: Int,
    val bufferMin: Int,
    val icsUrl: String,
)
