package app.home

import app.api.ErrorState
import app.calendar.CalendarRows
import com.fenlelix.onecareer.core.model.DailyPlan
import com.fenlelix.onecareer.core.model.SkillMatch
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.calendar.CalRow

/** UI state of the Today screen. */
data class TodayUi(
    val plan: DailyPlan? = null,
    val queue: List<TodayItem> = emptyList(),
    val calendar: List<CalRow> = emptyList(),
    val matches: List<SkillMatch> = emptyList(),
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val error: ErrorState? = null,
    val stale: Boolean = false,
    val savedAt: Long? = null,
    /** Locally stored completion keys, read from `today:done:<ISO date>`. */
    val doneKeys: Set<String> = emptySet(),
) {
    /** The queue minus items whose id already appears as an activity id in the plan. */
    val pendingQueue: List<TodayItem> get() {
        // A null plan gives an empty set, so the whole queue counts as pending; items match on id
        // against activityId.
        val planned = plan?.items.orEmpty().map { it.activityId }.toSet()
        return queue.filterNot { it.id in planned }
    }

    /**
     * Rebuilt on every read; a row's detail wins over its location, and done comes from
     * CalendarRows.isDone.
     */
    val calendarItems: List<DatedItem> get() = calendar.map {
        DatedItem(
            it.id,
            it.title,
            it.grp,
            it.startsAt,
            it.onDate,
            it.href,
            location = it.detail ?: it.location,
            sourceType = it.sourceType,
            sourceId = it.sourceId,
            done = CalendarRows.isDone(it),
        )
    }
}
