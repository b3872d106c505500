package app.activities

/**
 * The task editor's reminder options, in the order the save reads by ordinal: none, an hour from
 * now, 09:00 on the due day, 18:00 the day before it.
 */
enum class ReminderChoice(val label: String) {
    NONE("No reminder"),
    IN_AN_HOUR("In an hour"),
    MORNING_OF("9 am that day"),
    EVENING_BEFORE("6 pm the day before"),
}
