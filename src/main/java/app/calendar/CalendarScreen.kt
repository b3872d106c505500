/*
 * Renders the calendar screen from the state of an AgendaViewModel and sends every user action
 * back to it. Changes to the route, the resolved zone or the week start trigger vm.load. The
 * collected state then feeds the header, the group filter chips and a body picked by readiness,
 * visible rows and mode. The detail sheet, new-event dialog and acknowledge dialog appear only
 * while openRowId, addingOn or ackRow point at something. Messages go through the snackbar and are
 * cleared with messageShown once each one has been shown.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.detail.RowDetailSheet
import app.di.LocalAppContainer
import app.format.AppTimeFormat
import app.format.formatDate
import app.format.formatTime
import app.feature.Navigator
import app.shell.LocalShellState
import app.ui.AppScaffold
import app.ui.kit.EmptyStateCard
import app.ui.kit.SkeletonBlock
import app.ui.kit.SkeletonList
import app.ui.kit.lighten
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.calendar.CalendarRoute
import java.time.LocalDate
import java.time.ZoneId

// Calendar screen: a month grid or a day-grouped list over the agenda rows, with group filters,
// a sheet for the opened row, an add dialog and an acknowledge dialog.
@Composable
fun CalendarContent(route: CalendarRoute, nav: Navigator) {
    val shell = LocalShellState.current
    val container = LocalAppContainer.current
    // The factory lambda builds the view model with the app container; viewModel returns the same
    // instance across recompositions and configuration changes, so loaded state is not rebuilt on
    // rotation.
    val vm: AgendaViewModel = viewModel { AgendaViewModel(container) }
    val state by vm.uiState.collectAsState()
    // Width below 600dp counts as compact; it is passed to load but is not a key of the effect
    // below, so a width change alone does not reload.
    val compact = LocalConfiguration.current.screenWidthDp < 600

    // The profile's IANA zone, falling back to the device zone.
    val zone = remember(shell.profile?.timezone) {
        // ZoneId.of throws on an unknown id, and runCatching turns that into null, so both a
        // missing and an invalid profile zone end at the device zone; remember re-parses only when
        // the zone string changes.
        shell.profile?.timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() }
            ?: ZoneId.systemDefault()
    }
    val weekStart = shell.pack.weekStart

    // (Re)load whenever the route, the zone or the week start changes.
    LaunchedEffect(route, zone, weekStart) {
        // shell and compact are read here but are not keys, so changes to them alone do not
        // restart the load.
        vm.load(route, zone, shell, compact)
    }
    val fmt = shell.timeFormat()

    val snackbar = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is dismissed or times out, and messageShown runs
    // only after that; if the effect is cancelled first, the message stays in state and is shown
    // again later.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbar.showSnackbar(it)
            vm.messageShown()
        }
    }

    // Keyed on nav so the same lambda instance is reused across recompositions instead of a new
    // one being passed down each time.
    val open: (String) -> Unit = remember(nav) { { target -> nav.open(target) } }

    AppScaffold(
        title = "Calendar",
        onBack = nav::back,
        large = false,
        actions = {
            IconButton(onClick = { nav.open("settings") }) {
                Icon(Icons.Filled.Settings, contentDescription = "Settings")
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { vm.startAdd() }) {
                Icon(Icons.Filled.Add, contentDescription = "Add to calendar")
            }
        },
        snackbarHostState = snackbar,
    ) {
        Column(Modifier.fillMaxSize()) {
            CalendarHeader(state, fmt, vm)
            GroupFilterRow(state, vm)
            // The empty check comes before the mode check, so a month with no visible rows shows
            // the empty card rather than a blank grid; week, day and agenda all fall through to
            // the grouped list.
            when {
                !state.ready -> MonthGrid(state.mode)
                state.visibleRows.isEmpty() -> EmptyCalendarState(state, vm, open)
                state.mode == CalendarMode.MONTH -> MonthCalendar(state, vm)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Each day becomes a header item followed by its rows sorted by
                    // CalendarGrid.byStart; tapping a header starts an add on that day.
                    CalendarGrid.rowsByDay(state.visibleRows).forEach { (day, rows) ->
                        item { DateHeader(day, state.today, fmt, rows.size) { vm.startAdd(day) } }
                        items(rows.sortedWith(CalendarGrid.byStart)) { row ->
                            CalendarRowItem(row, state, fmt) { vm.openRow(row) }
                        }
                    }
                }
            }
        }
    }

    // The opened row, if it is still among the loaded rows.
    val openRow = state.rows.firstOrNull { it.id == state.openRowId }
    // The lookup uses state.rows, not visibleRows, so a row hidden by a group filter keeps its
    // sheet open; the sheet disappears on its own once the id no longer matches any loaded row.
    if (openRow != null) {
        RowDetailSheet(
            openRow,
            state,
            fmt,
            nav,
            { vm.closeRow() },
            { vm.toggleDone(openRow) },
            { open(openRow.id) },
        )
    }

    val addingOn = state.addingOn
    if (addingOn != null) {
        // The dialog gets the same resolved zone as the list, and its results go straight to
        // vm.add or vm.cancelAdd.
        NewEventDialog(addingOn, zone, vm::add, vm::cancelAdd)
    }

    val ackRow = state.ackRow
    if (ackRow != null) {
        // Tapping outside and pressing Cancel both call cancelAck; only the confirm button passes
        // the captured row to confirmAck.
        AlertDialog(
            onDismissRequest = vm::cancelAck,
            confirmButton = {
                TextButton(onClick = { vm.confirmAck(ackRow) }) { Text("Acknowledge") }
            },
            dismissButton = {
                TextButton(onClick = vm::cancelAck) { Text("Cancel") }
            },
            title = { Text("Acknowledge item") },
            text = { Text(ackRow.title) },
        )
    }
}

/**
 * Indexed with monthValue - 1, because java.time months run from 1 to 12.
 */
val MONTH_NAMES = listOf("January", "February", "March", "April", "May", "June",
    "July", "August", "September", "October", "November", "December")
/**
 * Sunday comes first because callers index with dayOfWeek.value % 7: ISO Sunday is 7, giving 0 and
 * "Sun", while Monday is 1 and gives "Mon".
 */
val DAY_NAMES = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarHeader(state: CalendarUiState, fmt: AppTimeFormat, vm: AgendaViewModel) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { vm.previous() }, enabled = state.ready) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = "Previous ${state.mode.name.lowercase()}")
            }
            // anchor and both ends of rangeToLoad are parsed as ISO dates. Month mode shows the
            // month name and year, for example "March" and the year. Week and agenda modes print
            // the start date with a year only when the range crosses a year boundary, and the end
            // date always with one. Before loading, the label is a single space so the row keeps a
            // line of text height.
            val label = if (state.ready) {
                val date = LocalDate.parse(state.anchor)
                val range = state.rangeToLoad
                val start = LocalDate.parse(range.first)
                val end = LocalDate.parse(range.second)
                when (state.mode) {
                    CalendarMode.MONTH -> "${MONTH_NAMES[date.monthValue - 1]} ${date.year}"
                    CalendarMode.WEEK -> formatDate(start, fmt, start.year != end.year) +
                        " \u2013 " + formatDate(end, fmt, true)
                    CalendarMode.DAY -> "${DAY_NAMES[date.dayOfWeek.value % 7]}, ${formatDate(date, fmt, true)}"
                    CalendarMode.AGENDA -> formatDate(start, fmt, start.year != end.year) +
                        " \u2013 " + formatDate(end, fmt, true)
                }
            } else " "
            // weight(1f) gives the label all space left between the arrows, and heading semantics
            // lets screen readers jump to it.
            Text(
                label,
                modifier = Modifier.weight(1f).semantics { heading() },
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
            )
            IconButton(onClick = { vm.next() }, enabled = state.ready) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Next ${state.mode.name.lowercase()}")
            }
            TextButton(onClick = vm::goToday, enabled = state.ready) { Text("Today") }
        }

        // Segment order follows CalendarMode.entries, and itemShape(index, size) rounds only the
        // two outer ends; labels become capitalised words, so WEEK reads as "Week".
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth(), space = 0.dp) {
            val modes = CalendarMode.entries
            modes.forEachIndexed { index, mode ->
                SegmentedButton(
                    selected = state.mode == mode,
                    onClick = { vm.setMode(mode) },
                    shape = SegmentedButtonDefaults.itemShape(index, modes.size),
                    enabled = state.ready,
                ) { Text(mode.name.lowercase().replaceFirstChar { it.uppercase() }) }
            }
        }

        // Times are shown in the chosen timezone, stated plainly.
        Text("Times in " + state.zone.id.replace('_', ' '),
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupFilterRow(state: CalendarUiState, vm: AgendaViewModel) {
    // Nothing shows while loading or when no rows exist at all. When every row is hidden, the
    // chips still show so groups can be turned back on; a selected chip means the group is
    // visible.
    if (!state.ready || state.rows.isEmpty()) return
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(state.groupKeys) { key ->
            FilterChip(
                selected = key !in state.hiddenGroups,
                onClick = { vm.toggleGroup(key) },
                label = { Text(CalendarGroups.forKey(key).label) },
            )
        }
    }
}

// -- loading placeholder ----------------------------------------------------

@Composable
fun MonthGrid(mode: CalendarMode) {
    // The placeholder matches the layout that will replace it: five rows of seven 56dp blocks for
    // month mode, and a header-less skeleton list for the others, read out as one "Loading
    // calendar" node.
    if (mode == CalendarMode.MONTH) {
        Column(Modifier.fillMaxWidth().padding(12.dp)
            .semantics(mergeDescendants = true) { contentDescription = "Loading calendar" }) {
            repeat(5) {
                Row(Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    repeat(7) {
                        SkeletonBlock(Modifier.weight(1f), 56.dp)
                    }
                }
            }
        }
    } else {
        SkeletonList(rows = 5, showHeader = false)
    }
}

// -- month grid -----------------------------------------------------------

@Composable
fun MonthCalendar(state: CalendarUiState, vm: AgendaViewModel) {
    // The week layout is rebuilt only when the anchor or the week start changes, not on every row
    // update.
    val weeks = remember(state.anchor, state.weekStart) {
        CalendarGrid.monthWeeks(state.weekStart, state.anchor)
    }
    val visible = state.visibleRows
    // Regrouped only when the visibleRows list instance changes.
    val byDay = remember(visible) { CalendarGrid.rowsByDay(state.visibleRows) }
    val weekdays = remember(state.weekStart) {
        val first = CalendarGrid.firstDayIndex(state.weekStart)
        val names = ArrayList<String>(7)
        // The short names are rotated to begin at the week start; the modulo wraps past the end,
        // so with a first index of 1 the seventh column takes index 0.
        for (i in 0 until 7) names.add(CalendarGrid.WEEKDAY_SHORT[(first + i) % 7])
        names
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        // The weekday labels are cleared from accessibility because each day cell's own summary
        // already names its date.
        Row(Modifier.fillMaxWidth().clearAndSetSemantics { }) {
            for (name in weekdays) {
                Text(name, Modifier.weight(1f).padding(vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium)
            }
        }
        for (week in weeks) {
            Row(Modifier.fillMaxWidth()) {
                for (day in week) {
                    // Days with no entry in byDay get an empty list, and each cell sorts its rows
                    // by start time.
                    val rows = (byDay[day.day] ?: emptyList()).sortedWith(CalendarGrid.byStart)
                    DayCell(day, rows, day.day == state.today, state.clashIds,
                        Modifier.weight(1f), onClick = { vm.openDay(day) })
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The legend lists only groups that are not hidden, in groupKeys order.
        GroupLegend(state.groupKeys.filterTo(ArrayList()) { it !in state.hiddenGroups })
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DayCell(day: GridDay, rows: List<CalRow>, today: Boolean,
            clashIds: LinkedHashSet<String>, modifier: Modifier, onClick: () -> Unit) {
    // A descriptive summary for assistive tech: the day, today, how many items,
    // how many await action, and any clash.
    val date = LocalDate.parse(day.day)
    // A row counts toward needs-action only while it is flagged and not done, so finishing an item
    // clears its red bar and its spoken count.
    val needsAction = rows.count { it.needsAction && !isDone(it) }
    val summary = buildString {
        append("${date.dayOfMonth} ${MONTH_NAMES[date.monthValue - 1]}")
        if (today) append(", today")
        // Exactly one row reads "1 item"; zero or several take the plural, as in "3 items".
        append(", ${rows.size} item${if (rows.size == 1) "" else "s"}")
        if (needsAction > 0) append(", $needsAction need action")
        if (rows.any { it.id in clashIds }) append(", has a clash")
    }
    val colors = MaterialTheme.colorScheme
    // The same colour scheme as colors, read a second time; today's cell gets its primary
    // container at half alpha, and other days stay transparent.
    val background = if (today) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f) else Color.Transparent
    Column(
        modifier
            .heightIn(min = 64.dp)
            .padding(1.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(1.dp, colors.outlineVariant.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
            .clickable(role = Role.Button, onClick = onClick)
            .semantics(mergeDescendants = true) { contentDescription = summary }
            .padding(4.dp)
            .alpha(if (day.inMonth) 1f else 0.45f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The modifier order matters: the outer 1dp padding leaves a gap between cells, and clip
        // comes before background and the ripple so both keep the rounded corners. The inner
        // padding and the 45% alpha for days outside the month apply to the content only.
        Text(date.dayOfMonth.toString(),
            color = if (today) colors.primary else colors.onSurface,
            fontWeight = if (today) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.labelLarge)
        if (rows.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // At most four dots are drawn; six rows show four dots and then "+2" below them.
                rows.take(4).forEach {
                    Box(Modifier.size(6.dp).background(accentColor(it.grp), CircleShape))
                }
            }
            if (rows.size > 4) {
                Text("+" + (rows.size - 4),
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall)
            }
            // A short red bar marks a day with at least one unfinished needs-action row.
            if (needsAction > 0) {
                Box(Modifier.padding(top = 2.dp).size(14.dp, 3.dp).background(colors.error, CircleShape))
            }
        }
    }
}

// -- list -------------------------------------------------------------------

@Composable
fun DateHeader(date: String, today: String, fmt: AppTimeFormat, count: Int, onClick: () -> Unit) {
    val day = LocalDate.parse(date)
    val current = LocalDate.parse(today)
    // The prefix compares calendar dates against state.today, so only the three days around today
    // get a word; all others show the bare date.
    val prefix = when (day) {
        current -> "Today \u00b7 "
        current.plusDays(1) -> "Tomorrow \u00b7 "
        current.minusDays(1) -> "Yesterday \u00b7 "
        else -> ""
    }
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth(), color = Color.Transparent) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The year is added only when the day falls in a different year from today.
            Text(prefix + formatDate(day, fmt, day.year != current.year),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall)
            Text("$count",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
fun CalendarRowItem(row: CalRow, state: CalendarUiState, fmt: AppTimeFormat, onClick: () -> Unit) {
    // Group, done and clash state are read once and reused for both the spoken text and the
    // visuals.
    val group = CalendarGroups.forKey(row.grp)
    val done = isDone(row)
    val clash = state.clashIds.contains(row.id)
    val time = timeRange(row, state.zone, fmt)
    // listOfNotNull drops the absent parts, such as a null detail or a flag that does not apply,
    // before joining the rest with ". " into one spoken description for the whole row.
    val spoken = listOfNotNull(
        row.title,
        time,
        group.label,
        row.detail,
        if (row.needsAction && !done) "Needs action" else null,
        if (clash) "Clashes with another item" else null,
        if (done) "Done" else null,
    ).joinToString(". ")
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) { contentDescription = spoken },
        color = Color.Transparent,
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // A 4 by 32dp bar in the group colour, lightened on dark themes by accentColor.
            Box(Modifier.size(width = 4.dp, height = 32.dp)
                .background(accentColor(row.grp), RoundedCornerShape(2.dp)))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(row.title, style = MaterialTheme.typography.bodyLarge,
                    textDecoration = if (done) TextDecoration.LineThrough else null)
                Text(time, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
            // A clash is shown by the label here and also spoken through the merged description.
            if (clash) {
                Text("Clash", color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

// -- shared pieces --------------------------------------------------------

@Composable
fun EmptyCalendarState(state: CalendarUiState, vm: AgendaViewModel, onOpen: (String) -> Unit) {
    // Rows exist but every one is filtered out, versus nothing loaded at all.
    val filteredOut = state.rows.isNotEmpty()
    // With filters hiding everything, the action un-hides every group; with nothing loaded, it
    // opens the "plan-week" target through onOpen.
    EmptyStateCard(
        icon = app.ui.icons.AppIcons.Calendar,
        title = if (filteredOut) "Nothing matches these filters" else "Nothing on your calendar here",
        body = if (filteredOut) "Some items are hidden by the filters above."
            else "Interviews, deadlines, tasks, events and plan milestones from every module show up here.",
        action = if (filteredOut) "Show all" else "\u2728 Ask AI to plan my week",
        onAction = if (filteredOut) vm::showAllGroups else ({ onOpen("plan-week") }),
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GroupLegend(keys: ArrayList<String>) {
    // Nothing is rendered when every group is hidden.
    if (keys.isEmpty()) return
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (key in keys) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(8.dp).background(accentColor(key), CircleShape))
                Spacer(Modifier.width(4.dp))
                Text(CalendarGroups.forKey(key).label, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

// On a dark background, group colours too dark to read are lightened.
@Composable
fun accentColor(key: String): Color {
    // Both luminance values run from 0 to 1. The colour is lightened by 0.55 only when the
    // background is under 0.3 and the accent is under 0.12, so mid-tone accents keep their own
    // colour on dark themes.
    val accent = Color(CalendarGroups.forKey(key).color)
    return if (MaterialTheme.colorScheme.background.luminance() < 0.3f && accent.luminance() < 0.12f)
        lighten(0.55f, accent) else accent
}

// -- small helpers ---------------------------------------------------------

fun timeRange(r: CalRow, zone: ZoneId, fmt: AppTimeFormat): String {
    // All-day rows, rows without a start and rows whose start fails to parse all read "All day". A
    // missing or unparseable end leaves the start time alone. Both instants are shifted into the
    // given zone and only the clock time is kept. A start at 09:00 UTC in a zone two hours ahead
    // is formatted from 11:00, and an item running past midnight shows no date on its end.
    if (r.allDay || r.startsAt == null) return "All day"
    val start = CalendarGrid.parseInstant(r.startsAt) ?: return "All day"
    val s = formatTime(start.atZone(zone).toLocalTime(), fmt)
    val end = CalendarGrid.parseInstant(r.endsAt) ?: return s
    return "$s – " + formatTime(end.atZone(zone).toLocalTime(), fmt)
}
