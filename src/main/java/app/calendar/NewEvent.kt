/*
 * Holds new event fields; timing, location, notes and reminder may be null.
 */
package app.calendar

data class NewEvent(
    val kind: String,
    val title: String,
    val date: String,
    val startsAt: String?,
    val endsAt: String?,
    val location: String?,
    val notes: String?,
    val reminderAt: String?,
)
