package app.ui

/**
 * An interviewer's scheduling policy for one organisation: time zone, work days (1 = Monday .. 7),
 * hours as minutes from midnight, rounds a day, buffer between rounds and an optional iCal feed
 * (written from OrgApi.saveSchedule, which sends it, and the my_availability reader that fills it).
 */
data class AvailabilitySettings(
    val timeZone: String,
    val workDays: Set<Int>,
    val startMin: Int,
    val endMin: Int,
    val dailyCap: Int,
    val bufferMin: Int,
    val icsUrl: String,
)
