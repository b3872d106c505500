/*
 * Pairs a group value with the calendar entries listed under it.
 */
package app.calendar

data class AgendaGroup(
    val grp: String,
    val items: List<CalendarEntry>
)
