/*
 * Loads calendar activities from the repository into a single state flow and lets the UI move
 * through dates and mark rows done. Changing the date range or the view goes through shiftDate or
 * selectDay, and both then call refresh. refresh cancels any earlier load before it starts a new
 * one, so only the latest range writes rows. Completion updates the loaded rows in place instead
 * of reloading them, and it reports its result through a toast, a review request or an error.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.calendar.CalendarActivityRepository
import errors.ErrorStatusMapping
import errors.map
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CalendarViewModel(
    private val repository: CalendarActivityRepository,
) : ViewModel() {
    /**
     * The whole UI state lives here. Every write goes through update, which retries atomically, so
     * writes from concurrent coroutines don't overwrite each other's fields.
     */
    private val state = MutableStateFlow(
        CalendarActions(
            false, CalendarView.AGENDA, "", "", 1, ZoneId.systemDefault(), emptyList(), null, true, false, null,
            emptySet(), false, null, null, false, null, null, false, null, null,
        )
    )
    val uiState: StateFlow<CalendarActions> = state.asStateFlow()
    private var loadJob: Job? = null
    private var pending: Pair<String, String>? = null

    fun reset() {
        state.update { it.copy(needsReview = null) }
    }

    fun refresh() {
        val s = state.value
        // Until the state is ready, calls are ignored, including the ones made by selectDay and
        // shiftDate.
        if (!s.ready) return
        val range = s.pendingPair()
        val (from, to) = range
        loadJob?.cancel()
        // Same range already loaded: refresh in place instead of clearing the rows
        val steady = s.pendingKey == Pair(from, to)
        state.update {
            // When the range is unchanged, the old rows stay visible and paused marks the reload.
            // When the range is new, the rows are cleared and loading is shown.
            if (steady) it.copy(paused = true, error = null)
            else it.copy(rows = emptyList(), loading = true, paused = false, error = null)
        }
        loadJob = viewModelScope.launch {
            runCatching {
                val rows = repository.listActivities(from, to)
                    .map { it.toCalRow() }
                    .distinctBy { Triple(it.parentId, it.taskId, it.type) }
                    .sortedWith(compareBy({ it.dateTime == null }, { it.dateTime }, { it.subject }))
                state.update { it.copy(loading = false, paused = false, rows = rows, error = null) }
            }.onFailure { e ->
                if (e is CancellationException) throw e
                val mapped = ErrorStatusMapping.map(e)
                state.update { it.copy(loading = false, paused = false, error = mapped.message) }
            }
        }
    }

    fun selectDay(day: String) {
        state.update { it.copy(view = CalendarView.DAY, anchor = day) }
        refresh()
    }

    fun setSelectedRow(row: CalRow?) {
        state.update { it.copy(selectedRowId = row?.id) }
    }

    fun clearMessage() {
        state.update { it.copy(ackRecords = emptySet(), selectOpen = false) }
    }

    fun shiftDate(delta: Int) {
        state.update {
            val anchor = it.anchor
            val view = it.view
            val newAnchor = when (view) {
                // The month view snaps to the first of the month, so a yyyy-MM-dd anchor with a
                // delta of -1 becomes the first day of the previous month. An anchor that doesn't
                // start with yyyy-MM makes parse throw.
                CalendarView.MONTH -> LocalDate.parse((anchor.take(7) + "-01").take(10))
                    .plusMonths(delta.toLong())
                    .toString()
                CalendarView.WEEK -> InitialSessionState.startAt(7 * delta, anchor)
                CalendarView.DAY -> InitialSessionState.startAt(delta, anchor)
                // Agenda pages six weeks at a time
                CalendarView.AGENDA -> InitialSessionState.startAt(42 * delta, anchor)
            }
            it.copy(anchor = newAnchor)
        }
        refresh()
    }

    fun markRowDone(row: CalRow, done: Boolean) {
        // Rows without a sourceId can't be completed, and the call does nothing for them.
        val docId = row.sourceId ?: return
        // selectTransactionId marks the row as in progress. Every outcome below clears it.
        state.update { it.copy(selectTransactionId = row.id, needsReview = null) }
        viewModelScope.launch {
            runCatching {
                val saved = repository.completeActivity(docId, done)
                state.update {
                    it.copy(
                        toast = if (saved) "Marked done on your phone \u2014 it syncs when you're online"
                        else "Marked done \u2713",
                        rows = it.rows.map { r ->
                            if (r.id == row.id) r.copy(status = "completed", overdue = false) else r
                        },
                        selectTransactionId = null,
                    )
                }
            }.onFailure { e ->
                val mapped = ErrorStatusMapping.map(e)
                // Prefixes are matched only at the start. When e.message is null, msg begins with
                // a space, so neither prefix matches and the mapped-message toast is shown.
                val msg = "${e.message.orEmpty()} ${mapped.message}"
                // "ack:" errors ask the user to confirm the row; "checklist:" errors block completion
                state.update {
                    when {
                        // needsReview holds the row until reset clears it.
                        msg.startsWith("ack:") -> it.copy(needsReview = row, selectTransactionId = null)
                        msg.startsWith("checklist:") -> it.copy(toast = "Tick the required checklist items on this task first. Open the record to do it.", selectTransactionId = null)
                        else -> it.copy(toast = mapped.message, selectTransactionId = null)
                    }
                }
            }
        }
    }
}
