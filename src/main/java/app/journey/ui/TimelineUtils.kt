package app.journey.ui

import java.time.YearMonth

/** Single-letter month labels, January first. */
internal val monthInitials = listOf("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D")

/** Three-letter month labels, January first. */
internal val monthNames = listOf(
    "Jan", "Feb", "Mar", "Apr", "May", "Jun",
    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
)

/**
 * Marks every month covered by a study or work range, from January of [fromYear]
 * at the earliest to [horizonKey] at the latest; a month covered by two different
 * kinds becomes BOTH.
 *
 * Keys are `YYYY-MM` strings, so comparing them compares dates.
 */
internal fun fillMonths(horizonKey: String, fromYear: Int, ranges: List<Range>): HashMap<String, MonthSummary> {
    val map = HashMap<String, MonthSummary>()
    val start = "$fromYear-01"
    for (r in ranges) {
        val from = r.from ?: continue
        if (r.kind != MonthSummary.STUDY && r.kind != MonthSummary.WORK) continue
        var key = from.take(7)
        // A range starting before the first shown year is clipped to January of that year.
        if (key < start) key = start
        // An open range (null to) or one ending at or after the horizon runs to the horizon; e.g.
        // to 2031-05 with horizon 2026-03 stops at 2026-03.
        val last = (r.to?.takeIf { it.take(7) < horizonKey }?.take(7)) ?: horizonKey
        // at most 1200 months per range
        var guard = 0
        while (key <= last && guard++ < 1_200) {
            map[key] = if (map[key] == null || map[key] == r.kind) r.kind else MonthSummary.BOTH
            // YearMonth prints YYYY-MM, so the next key still compares like a date; a from without
            // a full YYYY-MM prefix makes parse throw.
            key = YearMonth.parse(key).plusMonths(1).toString()
        }
    }
    return map
}

/** One month's status: its fill if any, otherwise NONE before the first record and BREAK after it. */
internal fun statusFor(key: String, fills: Map<String, MonthSummary>, firstRecordKey: String): MonthSummary =
    fills[key] ?: if (key < firstRecordKey) MonthSummary.NONE else MonthSummary.BREAK

/**
 * Years from the first year (at least three years back) to the year twelve
 * months ahead of [today].
 */
internal fun yearSpan(today: String, firstYear: Int?): Years {
    val currentYear = today.take(4).toInt()
    // Years at or below 1900 count as missing; e.g. today 2025-06 gives a fromYear of 2022 at the
    // latest.
    val fromYear = (firstYear?.takeIf { it > 1_900 } ?: currentYear).coerceAtMost(currentYear - 3)
    // e.g. today 2025-06-10 gives the horizon 2026-06 and a toYear of 2026.
    val horizon = YearMonth.parse(today.take(7)).plusMonths(12)
    return Years(fromYear, horizon.year, horizon.toString(), today.take(7))
}

/**
 * A month's place on the time axis, against the running month
 * (`todayKey`) and the last month of the horizon (`horizonKey`).
 */
internal fun timeRelation(key: String, todayKey: String, horizonKey: String): YearPeriod = when {
    key < todayKey -> YearPeriod.PAST
    key == todayKey -> YearPeriod.CURRENT
    key <= horizonKey -> YearPeriod.FUTURE
    else -> YearPeriod.BEYOND
}

/** Whether the marker sits at an even position. */
internal fun MonthMarker.isEven() = (index % 2) == 0
