package app.ui

/** Scheduling availability: time zone, working days and hours, daily cap, buffer and the ICS calendar link. */
data class MyAvailability(
  val timeZone: String,
  val workDays: Set<String>,
  val startMin: Int,
  val endMin: Int,
  val dailyCap: Int,
  val bufferMin: Int,
  val icsUrl: String,
)
