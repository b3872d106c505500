package app.format

import app.money.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** How the user reads dates and times: the day/month order of their date format and a 12- or 24-hour clock. */
data class AppTimeFormat(val dateFormat: DateFormat, val hour24: Boolean)

/** [date] as "3 Mar" (DMY), "Mar 3" (MDY) or "2026-03-03" (YMD); [withYear] adds the year to the first two. */
fun formatDate(date: LocalDate, fmt: AppTimeFormat, withYear: Boolean): String {
    val pattern = when (fmt.dateFormat) {
        DateFormat.DMY -> if (withYear) "d MMM yyyy" else "d MMM"
        DateFormat.MDY -> if (withYear) "MMM d, yyyy" else "MMM d"
        DateFormat.YMD -> "yyyy-MM-dd"
    }
    return date.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))
}

fun formatTime(time: LocalTime, fmt: AppTimeFormat): String =
    time.format(DateTimeFormatter.ofPattern(if (fmt.hour24) "HH:mm" else "h:mm a", Locale.ENGLISH))
