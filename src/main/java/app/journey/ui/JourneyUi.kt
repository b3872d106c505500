/*
 * Builds the Journey screen in Compose. JourneyScreen gets a JourneyViewModel built from the app
 * container and collects its UI state. From that state it derives a one-line goal summary and a
 * merged list of timeline entries from recorded moments and plan items, and passes both to
 * JourneyBody inside AppScaffold. Local saveable flags decide whether the add-moment sheet and the
 * AI chat sheet show, and a non-null selection opens the detail sheet. Effects refresh once on
 * entry, apply pending link arguments and show each state message as a snackbar before calling
 * messageShown.
 */
package app.journey.ui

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
import app.journey.detail.JourneyDetailSheet
import app.feature.Navigator
import app.session.LocalSession
import app.jobs.ui.SectionCard
import app.ui.components.SkeletonBlock
import app.ui.AppScaffold
import app.account2.AskContext
import app.journey.ui2.JourneyHelper
import app.journey.ui2.JourneyRepository
import app.journey.ui2.JourneyUiState
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.MomentSaveFunction
import profile.ProfileIdProvider
import androidx.compose.material3.TextButton
import com.fenlelix.onecareer.feature.journey.JourneyDataSource

/** Quick question chips. */
val suggestedQuestions = listOf(
    "What should my next milestone be?",
    "Am I on track for my goal?",
    "What does my journey say about me?",
    "What gap should I close first?",
)

/** Card with the suggested questions; tapping one passes it to [onSelect]. */
@Composable
fun showSuggestions(onSelect: (String) -> Unit) {
    // Passed as a MutableState so SuggestionList can toggle it, and saved so the expanded state
    // survives recreation.
    val expanded = rememberSaveable { mutableStateOf(false) }
    SectionCard {
        SuggestionList(questions = suggestedQuestions, expanded = expanded, onSelect = onSelect)
    }
}

/** Card for the active goal together with its summary text. */
@Composable
fun journeyCard(
    state: JourneyUiState,
    summary: String,
    nav: Navigator,
    viewModel: JourneyViewModel,
    onAsk: (String) -> Unit,
) {
    // May be null when no goal is active; GoalSummary receives it as is.
    val row = state.activeRow()
    SectionCard {
        GoalSummary(row, state, viewModel, summary, onAsk, nav)
    }
}

/** Journey screen: life timeline, plan, detail sheet and AI chat. */
@Composable
fun JourneyScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The factory runs only when no JourneyViewModel is already stored for this owner, so the data
    // source and repository are built once per owner.
    val viewModel: JourneyViewModel = viewModel { JourneyViewModel(JourneyDataSource(container.rest, container.supabase), JourneyRepository(container.rest)) }
    val state = viewModel.uiStateFlow.collectAsState()
    val session = LocalSession.current
    val dateFormatter = session.dateFormatter
    val snackbarHostState = remember { SnackbarHostState() }
    var showChat by rememberSaveable { mutableStateOf(false) }
    // The Add a moment sheet saves through app.journey.ui2.MomentSaveFunction, which closes it on success.
    val momentSheet = rememberSaveable { mutableStateOf(false) }
    // Keyed on viewModel so the save function is rebuilt only with a new view model; the user id
    // is read from auth each time the provider lambda is called.
    val saveMoment = remember(viewModel) { MomentSaveFunction(viewModel, ProfileIdProvider { container.auth.currentUserId() }, momentSheet) }

    // The Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.refresh(false) }
    // Arguments a journey link left (JourneyRoutes.resolveTab) are applied as they arrive.
    val linkArgs = JourneyLinkArgs.pending.collectAsState()
    // Keyed on the pending value, so every new value relaunches applyTo, and an unchanged value
    // does not.
    LaunchedEffect(linkArgs.value) { JourneyLinkArgs.applyTo(viewModel) }
    // showSnackbar suspends until the snackbar is dismissed, so messageShown runs only afterwards.
    // When the message then becomes null, the effect restarts and does nothing.
    LaunchedEffect(state.value.message) {
        state.value.message?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.messageShown()
        }
    }

    val formatDate: (String) -> String = { date -> dateFormatter.format(date) }

    // Summary line above the timeline: progress towards the goal and the next planned step.
    val row = state.value.activeRow()
    val momentCount = state.value.lifeData.items.size
    val firstYear = state.value.lifeData.firstYear
    // Keeps the "yyyy-MM" prefix of the date.
    val today = state.value.today.take(7)
    val summary = if (row == null) {
        if (momentCount > 0) {
            "$momentCount moments on record since ${firstYear ?: "your first year"}. Set a goal and AI drafts the next 12 months."
        } else {
            "Start with a goal or your first moment; AI connects your past to your plan."
        }
    } else {
        val startMonth = row.startMonth
        // Whole months between the goal's start month and the current month ("yyyy-MM").
        val monthsIn = if (startMonth != null) {
            // The month difference is computed from the year and month parts. For start "2023-11"
            // and now "2024-02" it is 2 - 11 + 1 * 12 = 3. A start after now gives 0 through
            // maxOf, and a part that is not a number makes toInt throw.
            val start = startMonth.take(7).take(7).split('-').map { it.toInt() }
            val now = today.take(7).split('-').map { it.toInt() }
            maxOf(0, now[1] - start[1] + (now[0] - start[0]) * 12)
        } else {
            0
        }
        // monthsIn 1 gives "You're 1 month into" and 3 gives "You're 3 months into"; 0 gives
        // "You're starting".
        val progress = if (monthsIn > 0) "You're $monthsIn month${if (monthsIn == 1) "" else "s"} into" else "You're starting"
        // A next step with a blank title counts as none, so the fallback text is used.
        val next = row.next?.takeIf { !it.title.isBlank() }
        val nextText = if (next != null) {
            val dateText = next.date?.let { formatDate(it) } ?: ""
            "Next: ${next.title}$dateText."
        } else {
            "Nothing is scheduled next; ask AI to propose the next milestone."
        }
        "$progress \"${row.goal}\". $nextText"
    }

    // The lambda sends the current summary as the ask context, so it is recreated whenever the
    // summary text changes.
    val askAi = remember(nav, summary, state) {
        { question: String -> nav.ask(question, AskContext("/dashboard/journey", "Journey", summary)) }
    }

    // Recomputed only when lifeData changes, not on every state emission.
    val moments = remember(state.value.lifeData) {
        JourneyHelper.toDateRanges(state.value.lifeData.items)
    }

    // Recorded moments with a date, followed by upcoming or overdue plan items.
    val entries = remember(state.value.lifeData, state.value.detail, state.value.today.take(7)) {
        val current = state.value
        // Moments without a date are dropped, which is what makes the later d!! hold. Keys are
        // prefixed with src so equal ids from different sources stay distinct.
        val lifeEntries = current.lifeData.items.filter { it.d != null }.map { item ->
            val style = JourneyHelper.milestoneStyle(item.kind, item.src)
            TimelineEntry(
                "${item.src}:${item.id}",
                item.d!!.take(7),
                item.d,
                item.title,
                style.label,
                style.emoji,
                style.color,
                false,
                item.entityType ?: item.src,
                item.id,
                JourneyHelper.routeByKind[item.src],
                item.fileCount,
            )
        }
        val planItems = current.detail?.items ?: emptyList()
        val currentMonth = current.today.take(7)
        // "yyyy-MM" strings compare in calendar order. With currentMonth "2024-05", an overdue
        // item dated "2024-03" is kept, a done item dated "2024-03" is dropped, and any cancelled
        // item is dropped.
        val planEntries = planItems.filter {
            it.date != null && it.status != "cancelled" &&
                (it.date.take(7) >= currentMonth || it.status == "overdue")
        }.map { item ->
            TimelineEntry(
                "plan:${item.id}",
                item.date!!.take(7),
                item.date,
                item.title,
                item.kind.replace('_', ' '),
                JourneyHelper.iconByKind[item.kind] ?: JourneyHelper.iconByKind[item.sourceType] ?: "",
                0xFF6D4CFF,
                true,
                item.sourceType.takeIf { it != "personal" },
                item.sourceId,
                JourneyHelper.routeFor(item.sourceType, item.sourceId),
                status = item.status,
                required = item.isRequired,
            )
        }
        // Life entries come first and plan entries follow; the combined list is not sorted here.
        lifeEntries + planEntries
    }

    // Subtitle is the active goal or, without one, a generic line.
    val goalTitle = state.value.activeRow()?.let { "Goal: ${it.goal}" } ?: "Your story and your plan"

    AppScaffold(
        title = "Journey",
        subtitle = goalTitle,
        onBack = { nav.back() },
        actions = { AskAiButton(onClick = { showChat = true }) },
        snackbarHostState = snackbarHostState,
    ) {
        JourneyBody(
            state = state.value,
            onOpenChat = { showChat = true },
            dateFormatter = dateFormatter,
            nav = nav,
            onAsk = askAi,
            summary = summary,
            moments = moments,
            entries = entries,
            viewModel = viewModel,
        )
        // Only sets the flag; the sheet itself is composed below, outside the scaffold.
        TextButton(onClick = { momentSheet.value = true }) { Text("Add a moment") }
    }

    if (momentSheet.value) {
        // The sheet shows as busy while the state's busy value is "moment". Each save uses kind
        // "milestone" with no links and an empty list.
        AddMomentSheet(state.value.busy == "moment", { momentSheet.value = false }) { title, month, note ->
            saveMoment("milestone", title, month, note, null, null, emptyList())
        }
    }

    val selection = state.value.selection
    // Any selection, month or entry, opens the detail sheet. Its last callback clears the
    // selection before opening chat, so the two sheets do not show together.
    if (selection != null) {
        JourneyDetailSheet(
            selection,
            state.value,
            entries,
            dateFormatter,
            viewModel,
            nav,
            {
                viewModel.clearSelection()
                showChat = true
            },
        )
    }

    if (showChat) {
        // The chat opens in moment mode when chatMode is "moment". Sending a question closes the
        // sheet right after handing it to the view model.
        AskAiSheet(
            session.userName,
            state.value.chatMode == "moment",
            { showChat = false },
            { question: String, topic: String?, moment: String? ->
                viewModel.ask(session, question, topic, moment)
                showChat = false
            },
        )
    }
}

/** Placeholder blocks shown while the journey loads. */
@Composable
fun JourneyLoading() {
    // mergeDescendants makes screen readers announce the skeletons as a single "Loading" node
    // instead of each block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .semantics(mergeDescendants = true) { contentDescription = "Loading" },
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        SkeletonBlock(Modifier.fillMaxWidth(), 150)
        SkeletonBlock(Modifier.fillMaxWidth(), 110)
        SkeletonBlock(Modifier.fillMaxWidth(), 360)
        SkeletonBlock(Modifier.fillMaxWidth(0.6f), 24)
    }
}

/** Legend entry: a small colored bar followed by its label. */
@Composable
fun LegendItem(color: Color, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Surface(modifier = Modifier.size(16.dp, 6.dp), shape = CircleShape, color = color) {}
        Spacer(Modifier.width(4.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Timeline card; the selected month comes from the selection or from the selected entry. */
@Composable
fun journeyContent(
    state: JourneyUiState,
    moments: List<*>,
    entries: List<TimelineEntry>,
    viewModel: JourneyViewModel,
) {
    val firstYear = state.lifeData.firstYear
    val key = state.today
    // Recomputed only when the first year or today changes.
    val span = remember(firstYear, key) { timelineSpan(key, state.lifeData.firstYear) }
    val selection = state.selection
    // A SelectedEntry is resolved to its month through the entries list; an unknown key or any
    // other selection gives no highlighted month.
    val selectedMonth = when (selection) {
        is SelectedMonth -> selection.month
        is SelectedEntry -> entries.firstOrNull { it.key == selection.key }?.month
        else -> null
    }
    SectionCard {
        JourneyTimeline(span, state, moments, entries, selectedMonth, viewModel)
    }
}
