/*
 * Holds the whole calendar screen state as one immutable value and derives from it the filtered
 * rows, the ordered group list, the overlapping events and the date range that the current view
 * needs.
 */
package app.calendar

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.calendar.CalRow
import java.time.ZoneId

data class CalendarUi(
    val ready: Boolean,
    /** The visible view mode. */
    val view: CalendarMode,
    /** Date the view is anchored on. */
    val anchor: String,
    val today: String,
    val weekStart: Int,
    val zone: ZoneId,
    val rows: List<CalRow>,
    /** The range currently loaded. */
    val loadedRange: Pair<String, String>?,
    val loading: Boolean,
    val refreshing: Boolean,
    val error: ChatException?,
    val hidden: Set<String>,
    val needsActionOnly: Boolean,
    val selectedId: String?,
    val busyId: String?,
    val confirmAck: CalRow?,
    val message: String?,
    val offline: Boolean,
    val savedAt: Long?,
    val adding: String?,
) {
    /**
     * A row shows when its group isn't hidden and, with needsActionOnly on, only if it still needs
     * action and isn't finished.
     */
    val visibleRows: List<CalRow>
        get() = rows.filter { r -> r.grp !in hidden && (!needsActionOnly || (r.needsAction && !r.isFinished)) }

    val visibleGroups: List<String>
        get() {
            val present = rows.map { it.grp }.toSet()
            // Known groups keep the CalGroups.KEYS order; groups missing from CalGroups.BY_KEY
            // follow, sorted alphabetically.
            val known = CalGroups.KEYS.filter { it in present }
            val unknown = present.filter { it !in CalGroups.BY_KEY }.distinct().sorted()
            return known + unknown
        }

    val overlappingIds: Set<String>
        get() {
            // Only timed rows that calInstant can place are compared; each triple is id, start,
            // end, and the list is sorted by start.
            val timed = visibleRows.asSequence()
                .filter { !it.allDay }
                .mapNotNull { r -> calInstant(r, 60)?.let { Triple(r.id, it.first, it.second) } }
                .sortedBy { it.second }
                .toList()
            val ids = mutableSetOf<String>()
            // Pairwise check over the start-sorted rows: a later row overlaps an earlier one when
            // it starts before that one ends, so 9:00–10:00 and 9:30–9:45 are both marked.
            for (i in timed.indices) for (j in i + 1 until timed.size) {
                if (timed[j].second < timed[i].third) {
                    ids += timed[i].first
                    ids += timed[j].first
                }
            }
            return ids
        }

    /** Range to fetch for the current view anchor. */
    val rangeToLoad: Pair<String, String>
        get() = when (view) {
            // The range runs from the first day of the first built week to the last day of the
            // last week.
            CalendarMode.MONTH -> buildMonthWeeks(weekStart, anchor).let {
                it.first().first().date to it.last().last().date
            }
            CalendarMode.WEEK -> {
                val s = startOfWeek(weekStart, anchor); s to addDays(s, 6)
            }
            CalendarMode.DAY -> anchor to anchor
            // Agenda spans 42 days inclusive: the anchor plus 41 more.
            CalendarMode.AGENDA -> anchor to addDays(anchor, 41)
        }
}
