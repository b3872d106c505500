package calendar

/**
 * A calendar row as the calendar reads it (the Kotlin form of [app.calendar.CalendarRowData], whose
 * Java getters Kotlin properties can't override): dates and times are ISO strings.
 */
interface ResetPasswordContinuation {
    val id: String
    val grp: String
    val title: String
    val startsAt: String?
    val endsAt: String?
    val allDay: Boolean
    val onDate: String
    val status: String
}
