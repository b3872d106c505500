package app.ui

/** An interviewer's free slot under its day key, as TalentJsonParser.parseTimeSlot reads it (written from its callers). */
data class TimeSlot(val start: String, val end: String, val key: String)
