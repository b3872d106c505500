/*
 * Works on ISO yyyy-MM-dd date strings: it validates them, shifts them by days, finds a week's
 * start and lays a month out as whole seven-day GridDay weeks. startOfWeek and buildMonthWeeks
 * build on addDays and normalizeWeekday, and parseInstant reads offset timestamps.
 */
package app.calendar

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

val DATE_REGEX = Regex("^\\d{4}-\\d{2}-\\d{2}$")

fun isValidDate(date: String): Boolean {
    if (!DATE_REGEX.matches(date)) return false
    return try {
        LocalDate.parse(date)
        true
    } catch (_: DateTimeParseException) {
        false
    }
}

fun addDays(days: Int, date: String): String {
    val d = LocalDate.parse(date.take(10)).plusDays(days.toLong())
    return d.toString()
}

fun startOfWeek(weekStartsOn: Int, anyDate: String): String {
    val w = normalizeWeekday(weekStartsOn)
    val d = LocalDate.parse(anyDate.take(10))
    val jsDay = d.dayOfWeek.value % 7 // Mon=1→1, Sun=7→0
    // Days to step back. For example, a Sunday (jsDay 0) in weeks starting Monday (1) gives (0 - 1
    // + 7) % 7 = 6.
    val delta = ((jsDay - w) + 7) % 7
    return addDays(-delta, anyDate)
}

fun buildMonthWeeks(weekStartsOn: Int, monthAnyDate: String): ArrayList<List<GridDay>> {
    val monthKey = monthAnyDate.take(7)
    val monthStart = "$monthKey-01"
    val monthKeyFromStart = monthStart.take(7)
    val firstDate = LocalDate.parse(monthStart.take(10))
    val nextMonthStart = firstDate.plusMonths(1).toString().take(7) + "-01"

    val weeks = ArrayList<List<GridDay>>()
    var cursor = startOfWeek(weekStartsOn, monthStart)

    // The string comparison works because ISO dates sort lexically, and the isEmpty check
    // guarantees at least one week.
    while (cursor < nextMonthStart || weeks.isEmpty()) {
        val week = MutableList(7) { i ->
            val date = addDays(i, cursor)
            GridDay(day = date, inMonth = date.take(7) == monthKeyFromStart)
        }
        weeks.add(week)
        cursor = addDays(7, cursor)
    }
    return weeks
}

fun groupByDate(rows: ArrayList<CalendarRowData>): LinkedHashMap<String, MutableList<CalendarRowData>> {
    val out = LinkedHashMap<String, MutableList<CalendarRowData>>()
    for (r in rows) out.getOrPut(r.onDate) { mutableListOf() }.add(r)
    return out
}

fun parseInstant(value: String?): Instant? {
    if (value == null || value.isBlank()) return null
    var text = value.trim().replace(' ', 'T')
    val offset = Regex("([+-])(\\d{2})(\\d{2})?$").find(text)
    // Turn a trailing "+hhmm" or "+hh" offset into "+hh:mm"
    if (offset != null && !text.endsWith("Z") && text.length > 19) {
        val sign = offset.groupValues[1]
        val hours = offset.groupValues[2]
        val minutes = offset.groupValues[3]
        text = text.substring(0, offset.range.first) + sign + hours + ":" + minutes.ifEmpty { "00" }
    }
    // Falls back to Instant.parse, and any failure yields null rather than throwing.
    return runCatching { OffsetDateTime.parse(text).toInstant() }.getOrNull()
        ?: runCatching { Instant.parse(text) }.getOrNull()
}

fun normalizeWeekday(value: Int?): Int = if (value == 0 || value == 6) value else 1
