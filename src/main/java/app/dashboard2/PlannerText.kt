/*
 * Turns planner dates and times into short English labels and builds the text of the AI planning
 * prompt. The parsing helpers return null instead of throwing on bad input.
 */
package app.dashboard2

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

val dateTimeFormat: DateTimeFormatter =
    DateTimeFormatter.ofPattern("EEE d MMM, h:mm a", Locale.ENGLISH)

fun dueLabel(date: LocalDate, today: LocalDate): String {
    // The value is positive when date is after today; a date 3 days before today gives -3 and
    // "overdue by 3 days".
    val days = ChronoUnit.DAYS.between(today, date)
    return when {
        days < -1 -> "overdue by ${-days} days"
        days == -1L -> "was due yesterday"
        days == 0L -> "due today"
        days == 1L -> "due tomorrow"
        else -> "due in $days days"
    }
}

fun parseDueDate(i: DatedItem): LocalDate? {
    // Only the first 10 characters are parsed as an ISO yyyy-MM-dd date, so a full timestamp also
    // works. onDate wins over startsAt.
    val d: LocalDate? = i.onDate?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
    if (d != null) return d
    val at: LocalDate? = i.startsAt
        ?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
    return at
}

fun parseInstant(i: DatedItem): Instant? =
    i.startsAt?.let {
        // Falls back to parsing with an explicit offset when Instant.parse rejects the string;
        // anything else gives null.
        runCatching { Instant.parse(it) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull()
    }

/** "in 45 min" / "in 2 h 10 min" / "now" / "started 5 min ago". */
fun relativeTime(at: Instant, now: Instant): String {
    // toMinutes truncates toward zero, so any gap under 2 minutes either way reads as "now".
    val deltaMin = Duration.between(now, at).toMinutes()
    return when {
        deltaMin < -1 -> "started ${-deltaMin} min ago"
        deltaMin <= 1 -> "now"
        deltaMin < 60 -> "in $deltaMin min"
        deltaMin < 24 * 60 -> {
            val h = deltaMin / 60
            val m = deltaMin % 60
            // For example, 130 minutes gives h = 2 and m = 10, so "in 2 h 10 min"; 120 minutes
            // gives "in 2 h".
            if (m == 0L) "in $h h" else "in $h h $m min"
        }
        else -> {
            val d = deltaMin / (24 * 60)
            // 1440 to 2879 minutes give "tomorrow"; 2880 gives "in 2 days".
            if (d == 1L) "tomorrow" else "in $d days"
        }
    }
}

/** Build the AI planning prompt from the current planner state. */
fun buildPlanPrompt(lines: List<PulseLine>, tasks: List<TaskItem>): String {
    val sb = StringBuilder("Plan my day in at most 5 steps with times. Here is my situation:\n")
    lines.forEach { sb.append("- ").append(it.text).append('\n') }
    // Every pulse line goes into the prompt, but only the first 8 unfinished tasks.
    tasks.filter { !it.done }.take(8).forEach { sb.append("- Task: ").append(it.title).append('\n') }
    return sb.toString()
}
