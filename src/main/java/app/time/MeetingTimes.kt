package app.time

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

/*
 * The date and time formats under the names the interview rooms home (app/meet/MeetScreens.kt)
 * reads them by.
 */

typealias DateStyle = app.format.AppTimeFormat

fun formatDate(date: LocalDate, style: DateStyle, withYear: Boolean): String = app.format.formatDate(date, style, withYear)

fun formatTime(time: LocalTime, style: DateStyle): String = app.format.formatTime(time, style)

fun parseInstant(value: String?): Instant? = app.display.parseInstant(value)
