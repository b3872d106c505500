/*
 * Formats dates and times according to a DateFormat choice, and parses loosely written ISO-8601
 * text into java.time values, returning null instead of throwing. The formatters share padTwo for
 * zero-padded fields and monthNames for spelled-out months. formatRelativeTime falls back to
 * formatDateWithMonthName once two instants are a week or more apart. Every parse attempt is
 * wrapped in runCatching, so malformed text yields null. A separate helper maps onboarding stage
 * and role strings to a CareerStage.
 */
package app.money

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Pure date and time formatting and parsing, driven by the user's [DateFormat] setting.
 */
object DateUtils {
    // Month names, indexed by month value - 1.
    val monthNames = arrayOf(
        "", "", "", "", "", "", "",
        "", "", "", "", "",
    )

    /**
     * DMY and MDY put the year last with slashes, while YMD puts it first with hyphens; for
     * example, day 5 and month 3 become 05 and 03 in every layout.
     */
    fun formatDate(date: LocalDate, format: DateFormat): String = when (format) {
        DateFormat.DMY -> "${padTwo(date.dayOfMonth)}/${padTwo(date.monthValue)}/${date.year}"
        DateFormat.MDY -> "${padTwo(date.monthValue)}/${padTwo(date.dayOfMonth)}/${date.year}"
        DateFormat.YMD -> "${date.year}-${padTwo(date.monthValue)}-${padTwo(date.dayOfMonth)}"
    }

    fun formatDateWithMonthName(
        date: LocalDate,
        format: DateFormat,
        includeYear: Boolean,
    ): String {
        // monthValue runs from 1 to 12, so subtracting one gives a zero-based index, and
        // monthNames must keep exactly twelve entries.
        val monthName = monthNames[date.monthValue - 1]
        return when (format) {
            DateFormat.DMY -> if (includeYear) "${date.dayOfMonth} $monthName ${date.year}"
            else "${date.dayOfMonth} $monthName"
            // MDY and YMD share the same month-first layout, and only DMY puts the day before the
            // month name.
            DateFormat.MDY -> if (includeYear) "$monthName ${date.dayOfMonth}, ${date.year}"
            else "$monthName ${date.dayOfMonth}"
            DateFormat.YMD -> if (includeYear) "$monthName ${date.dayOfMonth}, ${date.year}"
            else "$monthName ${date.dayOfMonth}"
        }
    }

    // DMY users get a 24-hour clock, everyone else a 12-hour one.
    fun formatTime(time: LocalTime, format: DateFormat): String = when {
        format != DateFormat.DMY -> {
            // For example, hour 13 gives 1, and hour 12 gives 12 because 12 % 12 is 0.
            val hour = time.hour
            // 12-hour clock math; hour 0 shows as 12.
            val displayHour = (hour % 12).let { if (it == 0) 12 else it }
            // Hours 0 to 11 take the first label and hours 12 to 23 take the second, so noon falls
            // under the second.
            val period = if (hour < 12) "" else ""
            "$displayHour:${padTwo(time.minute)} $period"
        }
        else -> "${padTwo(time.hour)}:${padTwo(time.minute)}"
    }

    fun parseLocalDate(s: String?): LocalDate? =
        s?.takeIf { it.isNotBlank() }?.let {
            // Only the first ten characters are parsed, so a full timestamp yields its date part;
            // null, blank or unparseable input gives null.
            runCatching { LocalDate.parse(it.take(10)) }.getOrNull()
        }

    fun parseInstant(s: String?): Instant? =
        s?.takeIf { it.isNotBlank() }?.let { raw ->
            // Accept a space between date and time by swapping it for `T`.
            val normalized = raw.replace(' ', 'T')
            // The first success wins: an offset date-time on the space-normalised text, then
            // Instant and ZonedDateTime on the raw text; if all three fail, the result is null.
            runCatching { OffsetDateTime.parse(normalized).toInstant() }.getOrNull()
                ?: runCatching { Instant.parse(raw) }.getOrNull()
                ?: runCatching { ZonedDateTime.parse(raw).toInstant() }.getOrNull()
        }

    fun formatRelativeTime(
        from: Instant,
        to: Instant,
        zone: ZoneId,
        format: DateFormat,
    ): String {
        // Duration.between is negative when to precedes from, so such pairs land in the
        // under-a-minute branch.
        val diff = Duration.between(from, to)
        val seconds = diff.seconds
        if (seconds < 60) return "Just now"
        if (seconds < 3600) {
            // From 60 to 3599 seconds the result is the whole minute count; for example, 150
            // seconds gives 2.
            val m = seconds / 60
            return "${m}"
        }
        val firstDate = from.atZone(zone).toLocalDate()
        val secondDate = to.atZone(zone).toLocalDate()
        // Days are counted between calendar dates in the given zone rather than in 24-hour blocks,
        // so 22:00 to 01:00 the next day counts as one day.
        val dayDiff = ChronoUnit.DAYS.between(firstDate, secondDate)
        return when {
            // On the same calendar day the result is whole hours; for example, 7300 seconds gives
            // 2.
            dayDiff == 0L -> "${seconds / 3600}"
            dayDiff == 1L -> "Yesterday"
            dayDiff < 7 -> "${dayDiff}"
            else -> {
                // The year is shown only when the two dates fall in different calendar years.
                val showYear = firstDate.year != secondDate.year
                formatDateWithMonthName(firstDate, format, showYear)
            }
        }
    }

    /**
     * Pads to at least two digits, so 7 gives 07, while 123 stays 123.
     */
    fun padTwo(i: Int): String = i.toString().padStart(2, '0')

    // Maps an onboarding stage, falling back to the role, to a [CareerStage].
    fun careerStageOf(stage: String?, role: String?): CareerStage = when (stage) {
        "school", "college", "senior_school" -> CareerStage.STUDENT
        "early" -> CareerStage.FIRST_JOB
        "experienced", "switcher" -> CareerStage.PRO
        else -> if (role == "student") CareerStage.STUDENT else CareerStage.PRO
    }
}
