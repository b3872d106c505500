/*
 * Builds the Today dashboard, a scrolling column of sections chosen and ordered from the dashboard
 * view model's state, the user's career focus and the current time. TodayScreen collects the view
 * model, settings and session flows. It derives the next interview, the open offers, the sorted
 * plan rows and the Career Pulse lines, then hands each to a small card composable. A per-minute
 * clock keeps the time windows and relative labels current. Scanner, voice and dialog callbacks
 * run through a remembered coroutine scope and report back through a shared snackbar host.
 */
package app.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RequestQuote
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ai.ui.AppScaffold
import app.ai.ui.SwipeAction
import app.career.CareerStage
import app.common.OnResume
import app.common.dueSummary
import app.common.hubItems
import app.dashboard2.CareerFocus
import app.dashboard2.DashboardViewModel
import app.dashboard2.DatedItem
import app.dashboard2.JobMatch
import app.dashboard2.PulseLine
import app.dashboard2.PulseTone
import app.dashboard2.QuickAction
import app.dashboard2.SectionType
import app.dashboard2.TaskItem
import app.dashboard2.dueDateOf
import app.dashboard2.interviewTimeFormatter
import app.dashboard2.interviewTimeOf
import app.dashboard2.relativeDay
import app.dashboard2.relativeTime
import app.di.LocalAppContainer
import app.nav.Hub
import app.feature.Navigator
import app.nav.allHubEntries
import app.settings.AppSettings
import app.shell.LocalShellState
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.FeatureCard
import app.ui3.HubTile
import app.ui3.SwipeActionBox
import app.ui3.VoiceNoteDialog
import app.ui3.rememberDocumentScanner
import app.ui3.rememberHaptics
import app.ui3.rememberVoiceInput
import com.fenlelix.onecareer.core.model.TodayItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * Renders one plan item as a tappable card with its title and an optional meta line built from its
 * due date and effort.
 */
@Composable fun itemRow(item: TodayItem, onClick: () -> Unit) {
    // Due label such as "Tomorrow"; unparsable dates are left out.
    val dueLabel = item.dueDate?.let { dueDate ->
        runCatching {
            // Only the first ten characters are parsed, so a full timestamp is read by its
            // yyyy-MM-dd prefix. The relative day label is capitalised, for example "tomorrow"
            // becomes "Tomorrow".
            relativeDay(LocalDate.parse(dueDate.take(10)), LocalDate.now()).replaceFirstChar { it.uppercase() }
        }.getOrNull()
    }
    // Null, zero or negative effort adds no label, so 0 minutes is never shown.
    val effortLabel = item.effortMinutes?.takeIf { it > 0 }?.let { "$it min" }
    // With neither label the string is empty and no meta line is drawn below the title.
    val meta = listOfNotNull(dueLabel, effortLabel).joinToString(" \u00b7 ")
    AppCard(padding = 2.dp) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(item.title, style = MaterialTheme.typography.bodyMedium)
                if (meta.isNotEmpty()) Text(meta, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Shows three hub tiles in rows of two, each with a due badge and a tap that opens the hub.
 */
@Composable
fun HubsGrid(nav: Navigator) {
    val shell = LocalShellState.current
    val stage = shell.stage
    // Students see Grow first, everyone else sees Jobs first. Either way three hubs give a full
    // first row and a single tile in the second.
    val hubs = if (stage == CareerStage.STUDENT) listOf(Hub.GROW, Hub.ME, Hub.JOBS)
    else listOf(Hub.JOBS, Hub.GROW, Hub.ME)
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        hubs.chunked(2).forEach { rowHubs ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                rowHubs.forEach { hub ->
                    val items = remember(hub, shell) {
                        // Cached per hub and shell state object, so the item list is rebuilt only
                        // when one of those changes.
                        hubItems(hub, allHubEntries(), shell.records, shell.stage, shell.tier, shell.counts)
                    }
                    val due = dueSummary(items, shell.counts)
                    // Icon and accent are chosen by the hub's ordinal: ordinal 2 gets work/indigo,
                    // ordinal 4 gets person/teal, and any other ordinal gets hub/amber.
                    val (icon, accent) = when (hub.ordinal) {
                        2 -> AppIcons.Work to Accent.Indigo
                        4 -> AppIcons.Person to Accent.Teal
                        else -> AppIcons.Hub to Accent.Amber
                    }
                    HubTile(
                        shell.hubLabel(hub),
                        icon,
                        accent,
                        Modifier.weight(1f),
                        hub.description,
                        if (due != null) "${due.count} due" else null,
                        due != null,
                        shell.hubLabel(hub) + " hub" + (due?.let { ", ${it.count} due" } ?: ""),
                    ) { nav.openHub(hub) }
                }
                // Keeps a lone tile at half width.
                if (rowHubs.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Feature card for the nearest interview, with buttons to set a reminder or open practice.
 */
@Composable
fun NextInterviewCard(
    item: DatedItem,
    now: Instant,
    zone: ZoneId,
    prepRoute: String,
    onRemind: () -> Unit,
    onOpen: () -> Unit,
    onNavigate: (String) -> Unit,
) {
    val at = interviewTimeOf(item)
    // An interview whose time cannot be read still shows, labelled "soon".
    val whenText = at?.let { relativeTime(it, now) } ?: "soon"
    val eyebrow = "Next interview \u00b7 $whenText"
    // The formatted local time is left out when no interview time is known.
    val timeText = at?.let { interviewTimeFormatter.format(it.atZone(zone)) }
    val details = listOfNotNull(timeText, item.subtitle).joinToString(" \u00b7 ")
    // With no time and no subtitle the card gets a null body instead of an empty one.
    val body = if (details.isBlank()) null else details
    FeatureCard(
        title = item.title,
        modifier = Modifier.semantics { contentDescription = "${item.title}, $whenText" },
        eyebrow = eyebrow,
        body = body,
        icon = AppIcons.Event,
        accent = Accent.Indigo,
        onClick = onOpen,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onRemind) { Text("Remind me") }
            // Practice navigates to the route given by the caller rather than one fixed here.
            TextButton(onClick = { onNavigate(prepRoute) }) { Text("Practice") }
        }
    }
}

@Composable
fun JobMatchCard(match: JobMatch, onClick: () -> Unit) {
    AppCard(Modifier.width(260.dp), onClick) {
        Text(match.title, style = MaterialTheme.typography.bodyMedium)
        Text(match.fit, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Shows the first pulse line as the headline and the remaining lines as the body, with a refresh
 * control.
 */
@Composable
fun CareerPulseCard(lines: List<PulseLine>, refreshing: Boolean, onRefresh: () -> Unit, onNavigate: (String) -> Unit) {
    val first = lines.firstOrNull()
    val headline = first?.text ?: "A fresh start today."
    // Lines after the first are joined one per row. If there is only one line the body is null.
    val body = lines.drop(1).joinToString("\n") { it.text }.takeUnless { it.isBlank() }
    val href = first?.href
    // The card is clickable only when the first line carries a link. An empty list gives the
    // fallback headline and no click.
    val open: (() -> Unit)? = if (href == null) null else {
        { onNavigate(href) }
    }
    FeatureCard(
        title = headline,
        eyebrow = "Career Pulse",
        body = body,
        icon = PulseIcon,
        onClick = open,
    ) {
        // While refreshing, a spinner replaces the Refresh button, so refresh cannot be tapped
        // again mid-load.
        if (refreshing) {
            CircularProgressIndicator()
        } else {
            TextButton(onClick = onRefresh) { Text("Refresh") }
        }
    }
}

/**
 * Grid of shortcut tiles whose order depends on the career focus.
 */
@Composable
fun QuickActionsGrid(
    focus: CareerFocus?,
    onScanDocument: () -> Unit,
    onVoiceNote: () -> Unit,
    onAddTask: () -> Unit,
    onAddOffer: () -> Unit,
    onCalendar: () -> Unit,
    onScanIdCard: () -> Unit,
    onAskAi: () -> Unit,
) {
    var actions = listOf(
        QuickAction("Scan document", AppIcons.camera, Accent.Teal, onScanDocument),
        QuickAction("Voice note", AppIcons.mic, Accent.Indigo, onVoiceNote),
        QuickAction("Add task", AppIcons.add, Accent.Amber, onAddTask),
        QuickAction("Add offer", Icons.Outlined.RequestQuote, Accent.Green, onAddOffer),
        QuickAction("Calendar", CalendarIcon, Accent.Rose, onCalendar),
        QuickAction("Ask AI", AppIcons.AutoAwesome, Accent.Indigo, onAskAi),
    )
    // sortedBy on a Boolean puts false before true, and the sort is stable. So only the matching
    // action moves to the front. For FIND_JOB the order becomes Ask AI, Scan document, Voice note,
    // Add task, Add offer, Calendar.
    actions = when (focus) {
        CareerFocus.FIND_JOB -> actions.sortedBy { it.label != "Ask AI" }
        CareerFocus.TRACK, CareerFocus.HIRE -> actions.sortedBy { it.label != "Calendar" }
        else -> actions
    }
    // The ID-card tile is always last. Seven tiles in rows of two leave a single tile in the
    // fourth row.
    val all = actions + listOf(QuickAction("Scan an ID card", AppIcons.camera, Accent.Slate, onScanIdCard))
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        all.chunked(2).forEach { rowActions ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                rowActions.forEach { action ->
                    AppCard(Modifier.weight(1f), action.onClick, padding = 14.dp) {
                        Row(verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Icon(action.icon, contentDescription = null)
                            Text(action.label, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
                // Keeps a lone tile at half width.
                if (rowActions.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Plan row that is swipeable to done when allowed, and otherwise shown as a plain card. Tapping
 * opens the item either way.
 */
@Composable
fun PlanItemRow(row: TaskItem, onDone: () -> Unit, onOpen: () -> Unit) {
    val rowContent: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(row.title, style = MaterialTheme.typography.bodyMedium)
                // The reason line appears only when why is non-null.
                row.why?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
        }
    }
    // Only open items backed by an activity can be swiped to done.
    if (!row.done && row.activityId != null) {
        SwipeActionBox(SwipeAction("Done", AppIcons.check, MaterialTheme.colorScheme.primary, onDone)) {
            rowContent()
        }
    } else {
        AppCard(padding = 2.dp) {
            rowContent()
        }
    }
}

/**
 * Screen entry point; all state is gathered here and passed down to the section composables as
 * plain values and callbacks.
 */
@Composable
fun TodayScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val factoryContainer = LocalAppContainer.current
    // The factory builds the view model from the app container the first time. Later compositions
    // reuse the stored instance.
    val viewModel: DashboardViewModel = viewModel(
        factory = viewModelFactory { initializer { DashboardViewModel(factoryContainer) } }
    )
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Until the settings store emits, default settings are used, so focus starts unmatched.
    val settings by container.settingsStore.settings.collectAsState(initial = AppSettings())
    val sessionState = container.session.state.collectAsStateWithLifecycle()
    val shell = LocalShellState.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val snackbar = remember { SnackbarHostState() }
    val zone = remember { ZoneId.systemDefault() }
    // Shared clock read by the interview filter, the pulse lines, the soon checks and the
    // interview card.
    val now = remember { mutableStateOf(Instant.now()) }
    // Holds the note text and whether it came from voice. Null keeps the note dialog closed.
    val voiceNote = remember { mutableStateOf<Pair<String, Boolean>?>(null) }

    // Advances the clock every minute so relative times and the 30-minute and 24-hour windows stay
    // current. The loop is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        while (true) {
            delay(60_000)
            now.value = Instant.now()
        }
    }
    // Asks the view model to refresh from the OnResume callback.
    OnResume(null) { viewModel.refresh() }
    // Re-sends state to the widget only when the plan or the items change.
    LaunchedEffect(uiState.value.plan, uiState.value.items) {
        viewModel.updateWidget(context, uiState.value)
    }

    // Haptic confirmation, import and the snackbar run in sequence inside one coroutine for each
    // scan result.
    val scanDocument = rememberDocumentScanner { result ->
        scope.launch {
            haptics.confirm()
            container.documents.import(context, result)
            snackbar.showSnackbar("Document added")
        }
    }
    // A recognised phrase is stored as from-voice, which opens the note dialog below.
    val recordVoice = rememberVoiceInput("Say your note") { text -> voiceNote.value = text to true }

    // A focus key with no matching entry gives null, which selects the default section order.
    val focus = CareerFocus.entries.firstOrNull { it.key == settings.focus }

    // Earliest interview that has not started more than 30 minutes ago.
    val nextInterview = remember(uiState.value.items, now.value) {
        val current = now.value
        uiState.value.datedItems().asSequence()
            .filter { it.section == "interviews" && !it.done }
            .mapNotNull { item -> interviewTimeOf(item)?.let { item to it } }
            .filter { it.second.isAfter(current.minus(Duration.ofMinutes(30))) }
            .minByOrNull { it.second }
            ?.first
    }

    // Open offers due within the next two weeks, soonest first.
    val offers = remember(uiState.value.items) {
        val today = LocalDate.now()
        uiState.value.datedItems()
            .filter { it.section == "offers" && !it.done }
            .mapNotNull { item -> dueDateOf(item)?.let { item to it } }
            .filter { !it.second.isAfter(today.plusDays(14)) }
            .sortedBy { it.second }
            .map { it.first }
    }

    val state = uiState.value
    // Done means either the plan marks the item done or its key is in the locally completed set.
    val planRows = (state.plan?.items ?: emptyList()).map { item ->
        TaskItem(
            item.key,
            item.title,
            item.why,
            item.activityId,
            item.href,
            item.mandatory,
            item.done || state.doneKeys.contains(item.key),
            item.priority,
        )
    }.sortedWith(compareBy({ it.done }, { !it.mandatory }, { -it.priority }))

    // Builds up to four pulse lines in a fixed order: interview, offer, plan, matches, then a
    // focus-based fallback.
    val pulse = remember(state.plan, state.items, state.matches, state.doneKeys, now.value) {
        val matches = uiState.value.matches
        val current = now.value
        val lines = ArrayList<PulseLine>()
        val today = current.atZone(zone).toLocalDate()
        if (nextInterview != null) {
            val whenText = interviewTimeOf(nextInterview)?.let { relativeTime(it, current) } ?: "soon"
            lines.add(PulseLine(
                "Interview $whenText: ${nextInterview.title}. A 10-minute practice now makes a real difference.",
                PulseTone.URGENT,
                nextInterview.href,
            ))
        }
        val offer = offers.firstOrNull()
        if (offer != null) {
            val due = dueDateOf(offer)
            // The company name is the title with its reply prefix removed. A title without that
            // prefix is used whole.
            val company = offer.title.removePrefix("Reply to offer \u00b7 ")
            val reply = due?.let { relativeDay(it, today) } ?: "reply soon"
            // Urgent when the offer is due within two days or already past due. Informational when
            // it is later or has no date.
            val tone = if (due != null && !due.isAfter(today.plusDays(2))) PulseTone.URGENT else PulseTone.INFO
            lines.add(PulseLine("Offer from $company: $reply.", tone, offer.href))
        }
        val open = planRows.filter { !it.done }
        val mustDo = open.count { it.mandatory }
        // The all-done line needs a non-empty plan. With no plan rows, no plan line is added at
        // all.
        if (open.isEmpty() && planRows.isNotEmpty()) {
            lines.add(PulseLine("You've done everything on today's plan. Nice work.", PulseTone.GOOD))
        } else if (open.isNotEmpty()) {
            val text = StringBuilder()
            text.append(if (open.size == 1) "1 thing on your plan" else "${open.size} things on your plan")
            if (mustDo > 0) text.append(" ($mustDo must-do)")
            // Must-do items outrank any priority.
            val first = open.maxByOrNull { it.priority + if (it.mandatory) 100 else 0 }!!
            text.append(". Start with: ${first.title}.")
            lines.add(PulseLine(text.toString(), if (mustDo > 0) PulseTone.URGENT else PulseTone.INFO))
        }
        val strong = matches.count { it.fit == "strong" }
        if (matches.isNotEmpty() &&
            (focus == CareerFocus.FIND_JOB || focus == null || focus == CareerFocus.TRACK || lines.size < 3)) {
            val text = if (strong > 0) {
                "$strong strong job match${if (strong == 1) "" else "es"} for your skills."
            } else {
                "${matches.size} new job match${if (matches.size == 1) "" else "es"} worth a look."
            }
            lines.add(PulseLine(text, PulseTone.GOOD, "/dashboard/hiring"))
        }
        // The fallback applies only when no other line was produced, and its wording follows the
        // focus.
        if (lines.isEmpty()) {
            val text = when (focus) {
                CareerFocus.BUILD_RECORD ->
                    "Scan one document today \u2014 a payslip or certificate \u2014 and your career record grows."
                CareerFocus.GROW -> "Pick one skill to work on this week. Ask AI for a 20-minute plan."
                CareerFocus.HIRE -> "Check your hiring inbox for candidates waiting on you."
                else -> "A quiet day. Add one record or apply to one job to keep moving."
            }
            lines.add(PulseLine(text))
        }
        // At most four lines reach the card. With all four sources present this leaves room for
        // every one of them.
        lines.take(4)
    }

    // An interview within a day and an offer due within two days jump to the top.
    val interviewAt = nextInterview?.let { interviewTimeOf(it) }
    // toHours truncates, so 23h59m away counts as soon and 24h10m does not. An interview that
    // started up to 30 minutes ago gives a negative value and also counts.
    val interviewSoon = interviewAt != null && Duration.between(now.value, interviewAt).toHours() < 24L
    val firstOfferDue = offers.firstOrNull()?.let { dueDateOf(it) }
    // Offers due today, within two days, or already past due count as soon.
    val offerSoon = firstOfferDue != null && !firstOfferDue.isAfter(LocalDate.now().plusDays(2))
    val baseOrder = when (focus) {
        null -> listOf(SectionType.NEXT_INTERVIEW, SectionType.OFFERS, SectionType.TASKS, SectionType.JOBS)
        CareerFocus.FIND_JOB -> listOf(SectionType.JOBS, SectionType.TASKS, SectionType.NEXT_INTERVIEW, SectionType.OFFERS)
        CareerFocus.TRACK -> listOf(SectionType.NEXT_INTERVIEW, SectionType.TASKS, SectionType.OFFERS, SectionType.JOBS)
        CareerFocus.BUILD_RECORD -> listOf(SectionType.QUICK, SectionType.TASKS, SectionType.NEXT_INTERVIEW,
            SectionType.OFFERS, SectionType.JOBS)
        CareerFocus.GROW -> listOf(SectionType.TASKS, SectionType.JOBS, SectionType.NEXT_INTERVIEW, SectionType.OFFERS)
        CareerFocus.HIRE -> listOf(SectionType.TASKS, SectionType.NEXT_INTERVIEW, SectionType.OFFERS, SectionType.JOBS)
    }
    // Offers are moved first and the interview after them. When both are soon, the interview ends
    // up on top. For TRACK the order becomes interview, offers, tasks, jobs.
    val ordered = baseOrder.toMutableList()
    if (offerSoon) {
        ordered.remove(SectionType.OFFERS)
        ordered.add(0, SectionType.OFFERS)
    }
    if (interviewSoon) {
        ordered.remove(SectionType.NEXT_INTERVIEW)
        ordered.add(0, SectionType.NEXT_INTERVIEW)
    }
    // Only BUILD_RECORD lists quick actions itself. Every other focus gets them appended after its
    // own sections.
    if (!ordered.contains(SectionType.QUICK)) ordered.add(SectionType.QUICK)
    // Pulse always comes first and hubs always come last.
    val sections = listOf(SectionType.PULSE) + ordered + SectionType.HUBS

    val firstName = shell.profile?.firstName
    val hour = LocalTime.now().hour
    // Hours from 22 to 4 fall through to the neutral greeting.
    val salutation = when (hour) {
        in 5 until 12 -> "Good morning"
        in 12 until 17 -> "Good afternoon"
        in 17 until 22 -> "Good evening"
        else -> "Hello"
    }
    val greeting = if (firstName != null) "$salutation, $firstName" else salutation

    AppScaffold(
        title = greeting,
        subtitle = SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(Date()),
        actions = {
            IconButton(onClick = { nav.navigate("/settings") }) {
                Icon(Icons.Outlined.Settings, contentDescription = "Settings")
            }
        },
        snackbarHostState = snackbar,
    ) {
        val current = uiState.value
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            sections.forEach { section ->
                when (section) {
                    SectionType.PULSE -> CareerPulseCard(pulse, current.loading, { viewModel.refresh() }) {
                        nav.navigate(it)
                    }
                    // The section draws nothing when no interview qualifies.
                    SectionType.NEXT_INTERVIEW -> nextInterview?.let { interview ->
                        NextInterviewCard(
                            interview,
                            now.value,
                            zone,
                            "/dashboard/practice/interview",
                            { viewModel.remind(interview) },
                            { interview.href?.let { nav.navigate(it) } },
                        ) { nav.navigate(it) }
                    }
                    // Each offer is its own card. Tapping it does nothing when the offer has no
                    // link.
                    SectionType.OFFERS -> offers.forEach { offer ->
                        AppCard(onClick = { offer.href?.let { nav.navigate(it) } }) {
                            Text(offer.title, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    SectionType.TASKS -> planRows.forEach { row ->
                        PlanItemRow(row, { viewModel.markDone(row.key) }) { row.href?.let { nav.navigate(it) } }
                    }
                    // All match cards scroll sideways and open the same hiring route.
                    SectionType.JOBS -> Row(Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        current.matches.forEach { match ->
                            JobMatchCard(match) { nav.navigate("/dashboard/hiring") }
                        }
                    }
                    // The task, offer, calendar and AI tiles navigate to fixed routes. The scan
                    // tiles reuse the launcher remembered above.
                    SectionType.QUICK -> QuickActionsGrid(
                        focus,
                        scanDocument,
                        recordVoice,
                        { nav.navigate("/tasks/new") },
                        { nav.navigate("/offers/new") },
                        { nav.navigate("/calendar") },
                        scanDocument,
                        { nav.navigate("/ai") },
                    )
                    SectionType.HUBS -> HubsGrid(nav)
                }
            }
        }
    }

    // Shown whenever a pending note exists. Dismissing clears it, which removes the dialog on the
    // next composition.
    val pending = voiceNote.value
    if (pending != null) {
        val text = pending.first
        val fromVoice = pending.second
        VoiceNoteDialog(
            container,
            text,
            fromVoice,
            { note -> viewModel.saveNote(note, scope, snackbar) },
            { voiceNote.value = null },
        )
    }
}

/**
 * Launches the snackbar in the given scope and returns its Job, so callers can wait for or cancel
 * the message.
 */
fun showMessage(scope: CoroutineScope, snackbar: SnackbarHostState, message: String): Job =
    scope.launch { snackbar.showSnackbar(message) }
