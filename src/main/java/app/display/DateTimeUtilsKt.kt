/*
 * Formats dates and times for display in one of three orders chosen by an ActionCallback. It also
 * parses ISO-style date and instant strings, returning null instead of throwing.
 * formatRelativeTime measures the gap between two instants, counts calendar days in the given
 * zone, and hands older dates to formatDateWithMonthName. resolveUserType maps profile strings to
 * an AccountTier.
 */
package app.display

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import app.money.DateFormat as ActionCallback

/**
 * Twelve entries indexed by monthValue minus one, so January is index 0.
 */
@JvmField
val MONTH_NAMES = arrayOf(
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    ""
)

fun formatDate(date: LocalDate, format: ActionCallback): String {
    return when (format) {
        // For example, day 5 of month 3 gives "05/03/" followed by the year, since day and month
        // are zero-padded but the year is not.
        ActionCallback.DMY -> "${padTwoDigits(date.dayOfMonth)}/${padTwoDigits(date.monthValue)}/${date.year}"
        ActionCallback.YMD -> "${date.year}-${padTwoDigits(date.monthValue)}-${padTwoDigits(date.dayOfMonth)}"
        ActionCallback.MDY -> "${padTwoDigits(date.monthValue)}/${padTwoDigits(date.dayOfMonth)}/${date.year}"
    }
}

fun formatDateWithMonthName(date: LocalDate, format: ActionCallback, withYear: Boolean): String {
    val monthName = MONTH_NAMES[date.monthValue - 1]
    return when (format) {
        // DMY puts the day before the month name; every other format puts the month name first and
        // adds a comma before the year.
        ActionCallback.DMY -> if (withYear) {
            "${date.dayOfMonth} $monthName ${date.year}"
        } else {
            "${date.dayOfMonth} $monthName"
        }

        else -> if (withYear) {
            "$monthName ${date.dayOfMonth}, ${date.year}"
        } else {
            "$monthName ${date.dayOfMonth}"
        }
    }
}

/**
 * Pads to at least two characters, so 7 becomes "07" and 123 stays "123".
 */
fun padTwoDigits(value: Int): String = value.toString().padStart(2, '0')

fun parseLocalDate(value: String?): LocalDate? {
    if (value.isNullOrBlank()) return null
    return runCatching {
        // Only the first ten characters are parsed, so a full ISO date-time string still yields
        // its date part.
        LocalDate.parse(value.take(10))
    }.getOrNull()
}

fun parseInstant(value: String?): Instant? {
    if (value.isNullOrBlank()) return null
    // Tries an offset date-time (with a space accepted as the date/time separator),
    // then a plain instant, then a zoned date-time.
    val normalized = value.replace(' ', 'T')
    // The space-to-T replacement is used only for the offset parse; the instant and zoned parses
    // see the original string.
    return runCatching { OffsetDateTime.parse(normalized).toInstant() }.getOrNull()
        ?: runCatching { Instant.parse(value) }.getOrNull()
        ?: runCatching { ZonedDateTime.parse(value).toInstant() }.getOrNull()
}

fun formatRelativeTime(from: Instant, to: Instant, zoneId: ZoneId, format: ActionCallback): String {
    val duration = Duration.between(from, to)
    val seconds = duration.seconds

    // A negative gap, where to is before from, also lands here.
    if (seconds < 60) {
        return "Just now"
    }

    if (seconds < 3600) {
        val minutes = seconds / 60
        return "${minutes}"
    }

    // Days are counted between calendar dates in zoneId, not in 24-hour blocks, so two hours
    // spanning midnight already count as one day.
    val fromDate = from.atZone(zoneId).toLocalDate()
    val toDate = to.atZone(zoneId).toLocalDate()
    val daysBetween = ChronoUnit.DAYS.between(fromDate, toDate)

    if (daysBetween == 0L) {
        // Hours come from the total seconds, so 7200 seconds gives "2".
        val hours = seconds / 3600
        return "${hours}"
    }

    if (daysBetween == 1L) {
        return "Yesterday"
    }

    // Reached only for gaps of two to six calendar days.
    if (daysBetween < 7) {
        return "${daysBetween}"
    }

    val sameYear = fromDate.year == toDate.year
    // The year is shown only when the two dates fall in different years.
    return formatDateWithMonthName(fromDate, format, !sameYear)
}

/**
 * A null or unlisted career stage falls through to the account type, and any account type other
 * than "student", including null, gives PRO.
 */
fun resolveUserType(careerStage: String?, accountType: String?): AccountTier {
    // The career stage decides the tier; the account type is only the fallback.
    return when (careerStage) {
        "school", "college", "senior_school" -> AccountTier.STUDENT
        "early" -> AccountTier.FIRST_JOB
        "experienced", "switcher" -> AccountTier.PRO
        else -> if (accountType == "student") AccountTier.STUDENT else AccountTier.PRO
    }
}

/** Formats a time as 24-hour for [ActionCallback.DMY], otherwise as 12-hour. */
fun formatTime(time: LocalTime, format: ActionCallback): String {
    if (format == ActionCallback.DMY) {
        return "${padTwoDigits(time.hour)}:${padTwoDigits(time.minute)}"
    }
    // Hour 0 shows as 12 and hour 13 shows as 1.
    val hour12 = time.hour % 12
    val displayHour = if (hour12 == 0) 12 else hour12
    val period = if (time.hour < 12) "" else ""
    return "$displayHour:${padTwoDigits(time.minute)} $period"
}
