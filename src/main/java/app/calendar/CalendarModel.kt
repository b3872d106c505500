package app.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.ShellState
import app.data.remote.AppContainer
import app.feature.Navigator
import app.format.AppTimeFormat
import app.money.DateFormat
import com.fenlelix.onecareer.feature.calendar.ActivityCalendarSync
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.calendar.CalendarRoute
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The calendar screen's model (CalendarScreen.kt), written from its callers: the view modes, the
// state's names the screen reads, the grid and group helpers and the view model that runs
// LoadRangeAction, MarkDoneAction and AddRowAction over ActivityCalendarSync.

/** The calendar's views, in the order the segmented control shows them; [key] is the route's `view`. */
enum class CalendarMode {
    MONTH, WEEK, DAY, AGENDA;

    val key: String get() = name.lowercase()
}

/** The screen's state: [CalendarUi] under the names CalendarScreen reads. */
typealias CalendarUiState = CalendarUi

val CalendarUi.mode: CalendarMode get() = view
val CalendarUi.openRowId: String? get() = selectedId
val CalendarUi.addingOn: String? get() = adding
val CalendarUi.ackRow: CalRow? get() = confirmAck
val CalendarUi.groupKeys: List<String> get() = visibleGroups
val CalendarUi.hiddenGroups: Set<String> get() = hidden
val CalendarUi.clashIds: LinkedHashSet<String> get() = LinkedHashSet(overlappingIds)

val CalRow.isFinished: Boolean get() = isFinished()

val GridDay.date: String get() = day

fun isDone(row: CalRow): Boolean = row.isFinished()

/** [addDays] with the date first, as CalendarUi calls it. */
fun addDays(date: String, days: Int): String = addDays(days, date)

/** The row's start and end in epoch millis; a row without an end lasts [defaultMinutes]. */
fun calInstant(row: CalRow, defaultMinutes: Long): Pair<Long, Long>? {
    val start = parseInstant(row.startsAt) ?: return null
    val end = parseInstant(row.endsAt) ?: start.plus(defaultMinutes, ChronoUnit.MINUTES)
    return start.toEpochMilli() to end.toEpochMilli()
}

/** The group lists of CalGroups.kt by the names CalendarUi reads. */
object CalGroups {
    val KEYS: List<String> get() = keys
    val BY_KEY: Map<String, CalGroup> get() = groupsByKey
}

object CalendarGroups {
    fun forKey(key: String): CalGroup = findGroup(key)
}

val CalGroup.color: Long get() = dot

/** Month grid and day grouping for the screen. */
object CalendarGrid {
    val WEEKDAY_SHORT: List<String> get() = DAY_NAMES

    /** Earlier starts first; all-day rows before timed ones. */
    val byStart: Comparator<CalRow> = compareBy<CalRow>({ !it.allDay }, { parseInstant(it.startsAt) })

    fun rowsByDay(rows: List<CalRow>): Map<String, List<CalRow>> = rows.groupBy { it.onDate }.toSortedMap()

    fun monthWeeks(weekStart: Int, anchor: String): List<List<GridDay>> = buildMonthWeeks(weekStart, anchor)

    fun firstDayIndex(weekStart: Int): Int = normalizeWeekday(weekStart)

    fun parseInstant(value: String?) = app.calendar.parseInstant(value)
}

/** Dates as the user's date format orders them; a 12-hour clock for month-first formats. */
fun ShellState.timeFormat(): AppTimeFormat = resolveDateFormat().let { AppTimeFormat(it, it != DateFormat.MDY) }

/** Opens [target], a path or link, as the navigator opens links. */
fun Navigator.open(target: String) = openLink(target)

/**
 * The calendar screen's state holder: the anchor day, view and filters, the loaded range's rows and
 * the open, add and acknowledge dialogs. Loads, adds and completions run LoadRangeAction,
 * AddRowAction and MarkDoneAction over [ActivityCalendarSync].
 */
class AgendaViewModel(container: AppContainer) : ViewModel() {
    private val repository = ActivityCalendarSync(container)
    private val ui = MutableStateFlow(
        CalendarUi(
            false, CalendarMode.AGENDA, "", "", 1, ZoneId.systemDefault(), emptyList(), null, true, false, null,
            emptySet(), false, null, null, null, null, false, null, null,
        )
    )
    val uiState: StateFlow<CalendarUi> = ui.asStateFlow()
    private var lastRouteKey: Pair<String?, CalendarMode?>? = null
    private var loadJob: Job? = null

    /** Applies the route's day and view on first load (and when a later route changes them), then loads. */
    fun load(route: CalendarRoute, zone: ZoneId, shell: ShellState, compact: Boolean) {
        val date = route.d?.takeIf { isValidDate(it) }
        val mode = route.view?.trim()?.lowercase()?.let { v -> CalendarMode.entries.firstOrNull { it.key == v } }
        val key = route.d to mode
        if (!ui.value.ready) {
            lastRouteKey = key
            val today = LocalDate.now(zone).toString()
            ui.update {
                it.copy(
                    ready = true, view = mode ?: if (compact) CalendarMode.AGENDA else CalendarMode.MONTH,
                    anchor = date ?: today, today = today, weekStart = normalizeWeekday(shell.pack.weekStart), zone = zone,
                )
            }
        } else if ((route.d != null || mode != null) && key != lastRouteKey) {
            lastRouteKey = key
            ui.update { it.copy(view = mode ?: it.view, anchor = date ?: it.anchor) }
        } else return
        reload()
    }

    fun reload() {
        val s = ui.value
        if (!s.ready) return
        val (from, to) = s.rangeToLoad
        loadJob?.cancel()
        val keep = s.loadedRange == (from to to)
        ui.update { if (keep) it.copy(refreshing = true, error = null) else it.copy(loading = true, rows = emptyList(), error = null) }
        loadJob = viewModelScope.launch { LoadRangeAction(this@AgendaViewModel, ui, from, to)() }
    }

    suspend fun loadRange(from: String, to: String): CalRange = repository.fetchCalendarRange(from, to)
    suspend fun completeEvent(id: String, ack: Boolean): Boolean = repository.completeActivity(id, ack)
    suspend fun saveEvent(event: NewEvent): CalRow = repository.saveActivity(event)

    fun messageShown() = ui.update { it.copy(message = null) }
    fun startAdd(day: String? = null) = ui.update { it.copy(adding = day ?: it.anchor) }
    fun cancelAdd() = ui.update { it.copy(adding = null) }
    fun add(event: NewEvent) {
        cancelAdd()
        viewModelScope.launch { AddRowAction(this@AgendaViewModel, ui, event)() }
    }

    fun openRow(row: CalRow) = ui.update { it.copy(selectedId = row.id) }
    fun closeRow() = ui.update { it.copy(selectedId = null) }

    /** Marks an open row done; rows without a source, or already finished, are left as they are. */
    fun toggleDone(row: CalRow) = markDone(row, false)
    fun confirmAck(row: CalRow) {
        cancelAck()
        markDone(row, true)
    }
    fun cancelAck() = ui.update { it.copy(confirmAck = null) }

    private fun markDone(row: CalRow, ack: Boolean) {
        val id = row.sourceId ?: return
        if (isDone(row)) return
        ui.update { it.copy(busyId = row.id) }
        viewModelScope.launch { MarkDoneAction(this@AgendaViewModel, ui, id, ack, row)() }
    }

    fun previous() = move(-1)
    fun next() = move(1)
    private fun move(dir: Int) {
        ui.update { s ->
            s.copy(anchor = when (s.view) {
                CalendarMode.MONTH -> LocalDate.parse(s.anchor.take(7) + "-01").plusMonths(dir.toLong()).toString()
                CalendarMode.WEEK -> addDays(dir * 7, s.anchor)
                CalendarMode.DAY -> addDays(dir, s.anchor)
                CalendarMode.AGENDA -> addDays(dir * 42, s.anchor)
            })
        }
        reload()
    }
    fun goToday() {
        ui.update { it.copy(anchor = it.today) }
        reload()
    }
    fun setMode(mode: CalendarMode) {
        ui.update { it.copy(view = mode) }
        reload()
    }
    fun openDay(day: GridDay) {
        ui.update { it.copy(anchor = day.day, view = CalendarMode.DAY) }
        reload()
    }
    fun toggleGroup(key: String) = ui.update { it.copy(hidden = if (key in it.hidden) it.hidden - key else it.hidden + key) }
    fun showAllGroups() = ui.update { it.copy(hidden = emptySet(), needsActionOnly = false) }
}
