/*
 * Compose UI for the journey screen. JourneyScreen gets its view model from the app container and
 * collects its state. From that state it builds a one-line goal summary and a timeline that joins
 * dated moments with plan items, then passes both to GoalCard, TimelineCard and SuggestionsCard
 * inside AppScaffold. A skeleton stands in until state.ready is true. Two overlays sit on top: the
 * selection sheet appears whenever state.selection is set, and the add-moment sheet is driven by a
 * saveable flag.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.LocalAppContainer
import app.journey.detail.SelectionSheet
import app.menu.Navigator
import app.settings.LocalAppPrefs
import app.ui.lists.AppCard
import app.ui.lists.SkeletonBox
import app.ui.scaffold.AppMenuButton
import app.ui.scaffold.AppScaffold
import kotlin.math.max

/** Questions offered as one-tap prompts for the AI. */
val journeySuggestions = listOf(
    "What should my next milestone be?",
    "Am I on track for my goal?",
    "What does my journey say about me?",
    "What gap should I close first?",
)

@Composable
fun SuggestionsCard(onAsk: (String) -> Unit) {
    // rememberSaveable keeps the expanded or collapsed choice across configuration changes, not
    // just recompositions.
    var expanded by rememberSaveable { mutableStateOf(false) }
    AppCard {
        SuggestionChips(
            suggestions = journeySuggestions,
            expanded = expanded,
            onToggle = { expanded = !expanded },
            onAsk = onAsk,
        )
    }
}

@Composable
fun GoalCard(
    state: JourneyUiState,
    summary: String,
    nav: Navigator,
    vm: JourneyViewModel,
    onAsk: (String) -> Unit,
) {
    // The row may be null when no goal is selected, and GoalSummary receives it as is.
    val row = state.selectedRow()
    AppCard {
        GoalSummary(row, state, vm, summary, onAsk, nav)
    }
}

@Composable
fun JourneyScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The factory lambda runs only when this owner has no JourneyViewModel yet, so recompositions
    // reuse the same instance.
    val vm: JourneyViewModel = viewModel { JourneyViewModel(container) }
    val state by vm.uiStateFlow.collectAsState()
    val prefs = LocalAppPrefs.current
    val dateStyle = prefs.dateStyle
    val snackbarHostState = remember { SnackbarHostState() }
    var showAddSheet by rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.load() }
    // showSnackbar suspends until the snackbar is dismissed, and only then is the message cleared.
    // If a new message arrives first, this effect is cancelled before clearMessage and restarts
    // with the new text.
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        vm.clearMessage()
    }
    // The key never changes, so onDispose fires only when the screen leaves composition.
    DisposableEffect(null) {
        onDispose { vm.onScreenClosed() }
    }
    val formatDate: (String) -> String = { date -> dateStyle.format(date) }

    // One-line story of the goal: how far into it the user is and what comes next.
    val row = state.selectedRow()
    val momentCount = state.life.items.size
    val firstYear = state.life.firstYear
    // Assumes today starts with a "YYYY-MM" prefix, which the month math and plan filter below
    // rely on.
    val currentMonth = state.today.take(7)
    // With no selected row, the summary counts recorded moments or falls back to a starter prompt
    // when there are none.
    val summary = if (row == null) {
        if (momentCount > 0) {
            "$momentCount moments on record since ${firstYear ?: "your first year"}. Set a goal and AI drafts the next 12 months."
        } else {
            "Start with a goal or your first moment; AI connects your past to your plan."
        }
    } else {
        val startMonth = row.startMonth
        val monthsIn = if (startMonth != null) {
            // Splitting "YYYY-MM" yields year and month. A value with fewer than two parts or
            // non-numeric text throws here.
            val (startYear, startMon) = startMonth.take(7).split('-').map { it.toInt() }
            val (nowYear, nowMon) = currentMonth.take(7).split('-').map { it.toInt() }
            // Example: a start of "2023-11" and a current month of "2024-02" give 2 - 11 + 12 = 3.
            // A start in the future comes out negative and is clamped to 0.
            max(0, nowMon - startMon + (nowYear - startYear) * 12)
        } else {
            0
        }
        // One month gives "You're 1 month into", and zero gives "You're starting".
        val lead = if (monthsIn > 0) "You're $monthsIn month${if (monthsIn == 1) "" else "s"} into" else "You're starting"
        // A blank title counts as having no next milestone, so the prompt to ask AI is shown
        // instead.
        val next = row.next?.takeIf { !it.title.isBlank() }
        val nextLine = if (next != null) {
            // Without a date, nothing is added after the title.
            val whenText = next.date?.let { formatDate(it) } ?: ""
            "Next: ${next.title}$whenText."
        } else {
            "Nothing is scheduled next; ask AI to propose the next milestone."
        }
        "$lead \"${row.goal}\". $nextLine"
    }
    // Each question is sent along with the current summary as context.
    val onAsk: (String) -> Unit = { question -> nav.askAi(question, summary) }

    // Recomputed only when state.life changes.
    val sections = remember(state.life) { LifePathLabels.monthSections(state.life.items) }

    // Dated moments followed by the upcoming (or overdue) plan items.
    val timeline = remember(state.life, state.detail, currentMonth) {
        // Undated life items are dropped, which is why item.d!! below cannot fail.
        val lifeRows = state.life.items.filter { it.d != null }.map { item ->
            val style = LifePathLabels.styleFor(item.kind, item.src)
            // The key "src:id" is what TimelineCard matches against an EntrySelection to find its
            // month.
            TimelineEntry(
                key = "${item.src}:${item.id}",
                month = item.d!!.take(7),
                date = item.d,
                title = item.title,
                label = style.label,
                icon = style.icon,
                color = style.color,
                isPlan = false,
                entityType = item.entityType ?: item.src,
                entityId = item.id,
                route = LifePathLabels.sourceRoutes[item.src],
                fileCount = item.fileCount,
            )
        }
        val planMonth = state.today.take(7)
        // Keeps dated, non-cancelled items whose month is the current month or later, compared as
        // zero-padded "YYYY-MM" strings. Overdue items are kept whatever their month. Example:
        // with today in "2024-05", a pending item in "2024-03" is dropped, while an overdue one in
        // "2024-03" stays.
        val planRows = (state.detail?.items ?: emptyList()).filter {
            it.date != null && it.status != "cancelled" &&
                (it.date.take(7) >= planMonth || it.status == "overdue")
        }.map { item ->
            TimelineEntry(
                key = "plan:${item.id}",
                month = item.date!!.take(7),
                date = item.date,
                title = item.title,
                label = item.kind.replace('_', ' '),
                icon = LifePathLabels.planIcons[item.kind] ?: LifePathLabels.planIcons[item.sourceType] ?: "",
                color = 0xFF6D4CFF,
                isPlan = true,
                entityType = item.sourceType.takeIf { it != "personal" },
                entityId = item.sourceId,
                route = LifePathLabels.routeFor(item.sourceType, item.sourceId),
                status = item.status,
                required = item.isRequired,
            )
        }
        // Moments come first, then plan items; this list is not sorted by date.
        lifeRows + planRows
    }

    val subtitle = state.selectedRow()?.let { "Goal: ${it.goal}" } ?: "Your story and your plan"
    AppScaffold(
        title = "Journey",
        subtitle = subtitle,
        actions = { AppMenuButton(nav) },
        floatingActionButton = { AddMomentFab(onClick = { showAddSheet = true }) },
        snackbarHostState = snackbarHostState,
    ) {
        // The whole content area is swapped for placeholders until the view model reports ready.
        if (!state.ready) {
            JourneySkeleton()
        } else {
            Column {
                GoalCard(state, summary, nav, vm, onAsk)
                TimelineCard(state, sections, timeline, vm)
                SuggestionsCard(onAsk)
            }
        }
    }

    val selection = state.selection
    // Adding a moment from the sheet clears the selection first, so the two overlays are not shown
    // together.
    if (selection != null) {
        SelectionSheet(
            selection,
            state,
            timeline,
            dateStyle,
            vm,
            nav,
            onAddMoment = {
                vm.clearSelection()
                showAddSheet = true
            },
        )
    }

    // The sheet opens in moment mode only when addMode is exactly "moment". Saving hands the data
    // to the view model and closes the sheet right away.
    if (showAddSheet) {
        MomentSheet(
            language = prefs.language,
            momentFirst = state.addMode == "moment",
            onDismiss = { showAddSheet = false },
            onSave = { title, date, kind, note ->
                vm.addMoment(title, date, kind, note, prefs.language)
                showAddSheet = false
            },
        )
    }
}

/** Placeholder blocks shown while the journey loads. */
@Composable
fun JourneySkeleton() {
    // mergeDescendants makes accessibility services announce the placeholders as one "Loading"
    // node.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .semantics(mergeDescendants = true) { contentDescription = "Loading" },
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        SkeletonBox(Modifier.fillMaxWidth(), 150)
        SkeletonBox(Modifier.fillMaxWidth(), 110)
        SkeletonBox(Modifier.fillMaxWidth(), 360)
        SkeletonBox(Modifier.fillMaxWidth(0.6f), 24)
    }
}

/** A small colored bar with its label, used as a legend entry. */
@Composable
fun LegendDot(color: Color, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 16 by 6 surface with CircleShape draws as a pill, and its content is intentionally
        // empty.
        Surface(
            modifier = Modifier.size(16.dp, 6.dp),
            shape = CircleShape,
            color = color,
        ) {}
        Spacer(Modifier.width(4.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun TimelineCard(
    state: JourneyUiState,
    sections: List<MonthSection>,
    timeline: List<TimelineEntry>,
    vm: JourneyViewModel,
) {
    // The year range is recomputed only when the first year or today changes.
    val range = remember(state.life.firstYear, state.today) {
        TimelineMath.yearRange(state.today, state.life.firstYear)
    }
    // Month to focus: the selected month, or the month of the selected entry.
    val focusMonth = when (val selection = state.selection) {
        is MonthSelection -> selection.month
        is EntrySelection -> timeline.firstOrNull { it.key == selection.key }?.month
        else -> null
    }
    // focusMonth is null when nothing is selected, for other selection types, or when the selected
    // entry's key is not in the timeline.
    AppCard(padding = PaddingValues(12.dp)) {
        JourneyTimeline(range, state, sections, timeline, focusMonth, vm)
    }
}
