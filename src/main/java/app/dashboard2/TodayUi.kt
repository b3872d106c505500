package app.dashboard2

import app.ai.chat.ChatException
import app.calendar.CalRows
import com.fenlelix.onecareer.core.model.DailyPlan
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.calendar.CalRow

/**
 * Immutable dashboard snapshot, changed through copy. If plan is null, unplannedQueue keeps every
 * queue item. It scans the plan items once for each queue item. calendarEntries keeps row order,
 * and location fills in only when detail is null.
 */
data class TodayUi(
    // Today's plan; null when none is available.
    val plan: DailyPlan?,

    // Open activities.
    val queue: List<TodayItem>,

    // Today's calendar rows.
    val calendar: List<CalRow>,

    val matches: List<String>,

    val loading: Boolean,

    // Background refresh in progress.
    val refreshing: Boolean,

    val error: ChatException?,

    val stale: Boolean,

    val savedAt: Long?,

    // Keys of items marked done today.
    val doneKeys: Set<String>,
) {
    /** Queue items whose id is not an activity of today's plan. */
    fun unplannedQueue(): ArrayList<TodayItem> = queue.filterTo(ArrayList()) { item ->
        (plan?.items ?: emptyList()).none { it.activityId == item.id }
    }

    /** Calendar rows as entries; a row without a detail falls back to its location. */
    fun calendarEntries(): ArrayList<CalendarEntry> = calendar.mapTo(ArrayList(calendar.size)) { row ->
        CalendarEntry(
            row.id,
            row.title,
            row.grp,
            row.startsAt,
            row.onDate,
            row.href,
            row.detail ?: row.location,
            row.sourceType,
            row.sourceId,
            CalRows.kind(row),
        )
    }
}
