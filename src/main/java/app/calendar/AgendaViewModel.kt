/*
 * Keeps the calendar screen's state in one flow and fills it with rows from the repository.
 * Navigation calls update the anchor or view, then call reloadEvents. reloadEvents derives the
 * range from the new state, cancels any running load and writes the fetched rows back. openEvent
 * sends one row to materialise and patches the cached rows and counter in place instead of
 * reloading.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlelix.onecareer.feature.calendar.ActivityCalendarSync
import com.fenlelix.onecareer.feature.calendar.CalRow

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ══════════════════════════════════════════════════════════════════════════════
//  ViewModel
// ══════════════════════════════════════════════════════════════════════════════

class AgendaViewModel(private val repository: ActivityCalendarSync) : ViewModel() {

    /**
     * The arguments are positional, so their order must follow CalendarUi's constructor.
     * reloadEvents stays idle until this state's ready flag is true.
     */
    private val _state = MutableStateFlow(
        CalendarUi(
            false, CalendarMode.AGENDA, "", "", 1, ZoneId.systemDefault(), emptyList(), null, true, false, null,
            emptySet(), false, null, null, null, null, false, null, null,
        )
    )
    val uiState: StateFlow<CalendarUi> = _state.asStateFlow()

    private var pendingRange: Pair<String, String>? = null
    /**
     * Holds the load started last, so the next reload can cancel it and an older, slower response
     * cannot overwrite newer rows.
     */
    private var loadJob: Job? = null

    /**
     * Only clears the pending row; every other field keeps its value.
     */
    fun resetState() {
        _state.update { it.copy(pendingRow = null) }
    }

    fun reloadEvents() {
        val s = _state.value
        if (!s.ready) return
        val (start, end) = s.rangeToLoad()
        loadJob?.cancel()
        // Keep the cached rows and refresh silently only when the range to load
        // is the one already loaded; otherwise clear them and show the loader.
        val keep = s.loadedRange == Pair(start, end)
        _state.update {
            if (keep) it.copy(refreshing = true, error = null)
            else it.copy(loading = true, rows = emptyList(), refreshing = false, error = null)
        }
        loadJob = viewModelScope.launch {
            repository.load(start, end, includeStub = true, calendarIds = _state.value.hidden.sorted())
                .onSuccess { rows ->
                    val loadedRows = if (_state.value.notInTaskListOnly) {
                        rows.filter { it.sourceId != null && !it.isInTaskList }
                    } else rows
                    val today = DateUtils.todayIso()
                    // The pending row is shown only when its date is today, and then ahead of the
                    // loaded rows. filterNotNull drops the null slot that is added when the
                    // pending row is absent or has another date.
                    val newRows = buildList {
                        add(_state.value.pendingRow?.takeIf { it.date == today })
                        addAll(loadedRows)
                    }.filterNotNull()
                    // The count is taken from the final list, so a pending row that has a source
                    // and is not in the task list is counted too.
                    var notInTaskListCount = 0
                    newRows.forEach { if (it.sourceId != null && !it.isInTaskList) notInTaskListCount++ }
                    _state.update {
                        it.copy(
                            loading = false, refreshing = false,
                            rows = newRows, loadedRange = Pair(start, end),
                            notInTaskListCount = notInTaskListCount,
                        )
                    }
                }
                .onFailure { ex ->
                    _state.update { it.copy(loading = false, refreshing = false, error = ex.message ?: "Failed to load") }
                }
        }
    }

    /**
     * Moves the anchor by dir units of the current view, with negative values going back, then
     * reloads the range for the new anchor.
     */
    fun moveAnchor(dir: Int) {
        _state.update { s ->
            val anchor = when (s.view) {
                // The month case first snaps to the first of the month. An anchor of yyyy-MM-15
                // becomes yyyy-MM-01 before plusMonths, so the result is always day 01 of the
                // target month.
                CalendarMode.MONTH  -> LocalDate.parse((s.anchor.take(7) + "-01").take(10)).plusMonths(dir.toLong()).toString()
                CalendarMode.WEEK   -> DateUtils.addDays(dir * 7, s.anchor)
                CalendarMode.DAY    -> DateUtils.addDays(dir, s.anchor)
                // Agenda pages move six weeks, 42 days, at a time.
                CalendarMode.AGENDA -> DateUtils.addDays(dir * 42, s.anchor)
            }
            s.copy(anchor = anchor)
        }
        reloadEvents()
    }

    /**
     * Does nothing for rows without a sourceId. While the call runs, busy holds the row id; both
     * outcomes clear it and record the result in pend for the UI.
     */
    fun openEvent(row: CalRow, dropFromTaskList: Boolean) {
        val proposalId = row.sourceId ?: return
        _state.update { it.copy(busy = row.id) }
        viewModelScope.launch {
            runCatching {
                repository.materialise(
                    proposalId = proposalId,
                    title      = row.title,
                    date       = row.date,
                    notes      = row.notes,
                    startsAt   = row.startsAt,
                    endsAt     = row.endsAt,
                    location   = row.location,
                    reminderAt = row.reminderAt,
                    markDone   = dropFromTaskList,
                    dropFromTaskList = dropFromTaskList,
                )
            }.onSuccess { review ->
                _state.update { st ->
                    st.copy(
                        busy = null,
                        rows = st.rows.map { r ->
                            if (r.sourceId == proposalId) r.copy(isInTaskList = !dropFromTaskList) else r
                        },
                        pend = PendingIntent(
                            learnedId = review.learnedId,
                            proposalId = proposalId,
                            whatFailed = null,
                        ),
                        notInTaskListCount = if (!dropFromTaskList) {
                            (st.notInTaskListCount - 1).coerceAtLeast(0)
                        } else {
                            // When the row is dropped from the task list, the count goes up;
                            // removals are floored at zero so the count never goes negative.
                            st.notInTaskListCount + 1
                        },
                    )
                }
            }.onFailure { e ->
                _state.update {
                    // The failure message is cut to 240 characters, and a fixed text is used when
                    // the exception has none.
                    it.copy(
                        busy = null,
                        pend = PendingIntent(
                            learnedId = null,
                            proposalId = proposalId,
                            whatFailed = e.message?.take(240) ?: "Failed to add to session",
                        ),
                    )
                }
            }
        }
    }

    fun selectDay(day: String) {
        _state.update { it.copy(anchor = day, view = CalendarMode.DAY) }
        reloadEvents()
    }
    fun selectEvent(row: CalRow?) = _state.update { it.copy(selectedId = row?.id) }
    /**
     * Empties the hidden set and turns off the not-in-task-list filter. It does not reload.
     */
    fun clearDialog() = _state.update { it.copy(hidden = emptySet(), notInTaskListOnly = false) }
}
