package app.display

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

/** The user's date format, under the name the calls screen reads it by. */
typealias DisplaySettings = app.money.DateFormat

/** [parseInstant] called on its value. */
fun String?.parseInstant(): Instant? = parseInstant(this)

/** [formatDateWithMonthName] called on its date; [abbreviated] takes its third place. */
fun LocalDate.formatDateWithMonthName(format: DisplaySettings, abbreviated: Boolean): String =
    formatDateWithMonthName(this, format, abbreviated)

/** [formatTime] called on its time. */
fun LocalTime.formatTime(format: DisplaySettings): String = formatTime(this, format)
