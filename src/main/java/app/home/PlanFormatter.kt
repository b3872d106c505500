/*
 * Turns DatedItem strings into dates and instants, builds relative and due labels, and assembles a
 * day-plan prompt. The functions hold no state and do not depend on each other. The parse helpers
 * return null instead of throwing when a string does not parse.
 */
package app.home

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/** Formatting and parsing helpers for dates, times and the day-plan prompt. */
object PlanFormatter {

    /**
     * toMinutes truncates toward zero. Values from -1 to 1 read "now". A target 90 minutes ahead
     * gives "in 1 h 30 min", 1500 minutes gives "tomorrow", and 2880 gives "in 2 days".
     */
    fun relativeTime(target: Instant, now: Instant): String {
        val minutes = Duration.between(now, target).toMinutes()
        return when {
            minutes < -1 -> "started ${-minutes} min ago"
            minutes <= 1 -> "now"
            minutes < 60 -> "in $minutes min"
            minutes < 24 * 60 -> {
                val hours = minutes / 60
                val rest = minutes % 60
                if (rest == 0L) "in $hours h" else "in $hours h $rest min"
            }
            else -> {
                val days = minutes / (24 * 60)
                if (days == 1L) "tomorrow" else "in $days days"
            }
        }
    }

    /**
     * The first 10 characters are read as an ISO date. onDate is preferred, and startsAt is used
     * when onDate is null or unparseable.
     */
    fun parseDueDate(item: DatedItem): LocalDate? =
        item.onDate?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
            ?: item.startsAt?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }

    /**
     * For example, a date 3 days before today reads "overdue by 3 days".
     */
    fun dueLabel(date: LocalDate, today: LocalDate): String {
        val delta = ChronoUnit.DAYS.between(today, date)
        return when {
            delta < -1 -> "overdue by ${-delta} days"
            delta == -1L -> "was due yesterday"
            delta == 0L -> "due today"
            delta == 1L -> "due tomorrow"
            else -> "due in $delta days"
        }
    }

    /**
     * Tries a UTC instant such as a trailing "Z" first, then an offset timestamp such as "+02:00".
     */
    fun parseInstant(item: DatedItem): Instant? =
        item.startsAt?.let {
            runCatching { Instant.parse(it) }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull()
        }

    /**
     * Every pulse line is included, but only the first 8 unfinished tasks are.
     */
    fun buildPlanPrompt(lines: List<PulseLine>, tasks: List<TaskItem>): String {
        val text = StringBuilder("Plan my day in at most 5 steps with times. Here is my situation:\n")
        lines.forEach { text.append("- ").append(it.text).append('\n') }
        tasks.filterNot { it.done }.take(8).forEach { text.append("- Task: ").append(it.title).append('\n') }
        return text.toString()
    }

    /**
     * The output takes a form like "Mon 3 Mar, 9:05 AM", with English day and month names whatever
     * the device locale is.
     */
    val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE d MMM, h:mm a", Locale.ENGLISH)
}
