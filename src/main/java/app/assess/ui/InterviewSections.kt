/*
 * Compose pieces for one application's detail page: dialogs that collect a new round, a close
 * reason, round feedback or an outcome, and cards and buttons that work out what to show from
 * application, round, offer and room data. ApplicationDetailScreen gets a loader view model for
 * the id, starts its load and collects its detail, message and busy flows. It hands these, along
 * with remembered editing and deleting round state, to ApplicationDetailBody. Each dialog keeps
 * its draft in remembered state and passes the values out only through onSave, with Save disabled
 * while busy is true. The cards compute their state from their inputs on every composition.
 */
package app.assess.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.RepositoryLocal
import app.image.AppIcons
import app.money.DateFormat
import app.money.DateUtils
import app.nav.Navigator
import app.settings.LocalAppSettings
import app.ui.components.AppCard
import app.ui.components.AppScaffold
import app.ui.components.HintCard
import app.ui.components.MessageSnackbar
import app.ui.components.formatDateTime
import app.ui.theme.Tone
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.RoundRow
import feature.applications.ui.AppDetail
import feature.applications.ui.AppDetailLoader
import feature.applications.ui.ApplicationDetailBody
import feature.applications.ui.CloseReasonFields
import feature.applications.ui.DueAction
import feature.applications.ui.FeedbackFields
import feature.applications.ui.FollowUpCardContent
import feature.applications.ui.FollowUpRules
import feature.applications.ui.JoinCountdown
import feature.applications.ui.JoinState
import feature.applications.ui.OfferList
import feature.applications.ui.OutcomeFields
import feature.applications.ui.RoomInfo
import feature.applications.ui.RoundActionList
import feature.applications.ui.RoundCardContent
import feature.applications.ui.RoundForm
import feature.applications.ui.RoundFormFields
import feature.applications.ui.isUpcomingRound
import feature.applications.ui.roundModeLabels
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Composable
fun AddRoundDialog(
    dateFormat: DateFormat,
    busy: Boolean,
    onDismiss: () -> Unit,
    onSave: (RoundForm) -> Unit,
) {
    // The draft is remembered per composition of the dialog, so it starts from these defaults each
    // time the dialog enters composition, and each edit replaces the whole form through onChange.
    var form by remember { mutableStateOf(RoundForm("technical", "", null, 60, "online", "", "")) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSave(form) }, enabled = !busy) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Add round") },
        text = { RoundFormFields(form = form, onChange = { form = it }, dateFormat = dateFormat) },
    )
}

@Composable
fun ApplicationDetailScreen(id: String, focusRoundId: String?, nav: Navigator) {
    val container = RepositoryLocal.current
    // The key "app-$id" gives each application id its own loader within the view model owner; the
    // factory lambda runs only when no loader exists yet for that key.
    val vm: AppDetailLoader = viewModel(key = "app-$id") { AppDetailLoader(container, id) }
    // Keyed on the loader, so another application's loader loads too.
    LaunchedEffect(vm) { vm.load() }
    // The detail and busy flows are kept as State objects and read through .value only when the
    // body's arguments are built.
    val detailState = vm.detail.collectAsState()
    val message by vm.message.collectAsState()
    val busyState = vm.busy.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    MessageSnackbar(message, snackbar, vm::consumeMessage)
    val settings = LocalAppSettings.current
    val dateFormat = settings.dateFormat
    // Both round holders are passed as MutableState objects rather than values, so the body can
    // read and set which round is being edited or deleted, and the choice survives recomposition
    // of this screen.
    val editingRound = remember { mutableStateOf<RoundRow?>(null) }
    val deletingRound = remember { mutableStateOf<RoundRow?>(null) }
    // The list state is created here and passed to the body together with focusRoundId.
    val listState = rememberLazyListState()
    AppScaffold(
        title = "Application",
        onBack = nav::back,
        scrollable = false,
        actions = {
            IconButton(onClick = { nav.editApplication(id) }) {
                Icon(AppIcons.Edit, contentDescription = "Edit")
            }
        },
        snackbarHostState = snackbar,
    ) { padding ->
        ApplicationDetailBody(
            padding = padding,
            vm = vm,
            focusRoundId = focusRoundId,
            listState = listState,
            dateFormat = dateFormat,
            detail = detailState.value,
            id = id,
            nav = nav,
            busy = busyState.value,
            settings = settings,
            editingRound = editingRound,
            deletingRound = deletingRound,
        )
    }
}

@Composable
fun CloseApplicationDialog(
    busy: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,
) {
    // The reason starts as "company" and the note as empty, and both are passed to onSave in that
    // order.
    var reason by remember { mutableStateOf("company") }
    var note by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSave(reason, note) }, enabled = !busy) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Close application") },
        text = {
            CloseReasonFields(
                reason = reason,
                onReasonChange = { reason = it },
                note = note,
                onNoteChange = { note = it },
            )
        },
    )
}

@Composable
fun RoundFeedbackDialog(
    roundTitle: String,
    busy: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, Float, Float, String, String) -> Unit,
) {
    // Defaults are outcome "pending", difficulty 3.0 and confidence 4.0, with notes and questions
    // empty; Save passes them as outcome, difficulty, confidence, notes, questions, matching the
    // (String, Float, Float, String, String) callback.
    var outcome by remember { mutableStateOf("pending") }
    var difficulty by remember { mutableStateOf(3.0f) }
    var confidence by remember { mutableStateOf(4.0f) }
    var notes by remember { mutableStateOf("") }
    var questions by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onSave(outcome, difficulty, confidence, notes, questions) },
                enabled = !busy,
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Round feedback") },
        text = {
            FeedbackFields(
                roundTitle = roundTitle,
                outcome = outcome,
                onOutcomeChange = { outcome = it },
                difficulty = difficulty,
                onDifficultyChange = { difficulty = it },
                confidence = confidence,
                onConfidenceChange = { confidence = it },
                notes = notes,
                onNotesChange = { notes = it },
                questions = questions,
                onQuestionsChange = { questions = it },
            )
        },
    )
}

@Composable
fun RoundActionsDialog(
    round: RoundRow,
    onDismiss: () -> Unit,
    onAction: (String) -> Unit,
) {
    // The dialog's only button is Close, which calls onDismiss; every other choice goes out
    // through onAction from the action list.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("Close") }
        },
        title = { Text(round.displayTitle) },
        text = { RoundActionList(round = round, onAction = onAction) },
    )
}

@Composable
fun FollowUpCard(
    app: AppRow,
    channel: String,
    company: String,
    contact: String,
    onAction: (String) -> Unit,
    onDraft: (String, String) -> Unit,
) {
    // Applications in any status other than "applied" or "screening" compose nothing here.
    if (app.status !in listOf("applied", "screening")) return
    // A missing or unparseable applied date also ends composition early, so no card appears.
    val appliedOn = DateUtils.parseDate(app.appliedOn) ?: return
    val followupsSent = app.followupsSent
    // Only the first ten characters of the last follow-up timestamp are parsed; a null timestamp
    // stays null and the applied date is used instead.
    val lastFollowup = DateUtils.parseDate(app.lastFollowupAt?.take(10))
    // Days are counted from the last follow-up if there is one, otherwise from the applied date;
    // for example, applied 10 days ago with none sent gives 10.
    val daysSince = ChronoUnit.DAYS.between(lastFollowup ?: appliedOn, LocalDate.now())
    // Days to wait before the next follow-up: channel-based for the first, then one and two weeks.
    val gap = when (followupsSent) {
        0 -> FollowUpRules.firstGapDays(channel)
        1 -> 7L
        else -> 14L
    }
    // A follow-up is due once the elapsed days reach the gap, inclusive; for example, one sent 7
    // days ago gives gap 7 and due true.
    val due = daysSince >= gap
    // When not due the action is "wait"; when due, it is "follow_up" for 0 or 1 sent and
    // "mark_ghosted" from 2 sent; for example, 2 sent and 15 days since gives gap 14 and
    // "mark_ghosted".
    val action = if (!due) "wait" else if (followupsSent >= 2) "mark_ghosted" else "follow_up"
    // The second argument is the number of the next follow-up, and the last is the days still to
    // wait, clamped at zero; for example, gap 7 and 3 days since gives 4, while 9 days since gives
    // 0.
    val dueAction = DueAction(due, followupsSent + 1, action, daysSince, maxOf(0L, gap - daysSince))
    AppCard {
        FollowUpCardContent(dueAction, onAction, app, company, onDraft, contact)
    }
}

@Composable
fun JoinButton(room: RoomInfo, dateFormat: DateFormat, nav: Navigator) {
    // The ticker refreshes now every 30 seconds, so the state below can change up to 30 seconds
    // after a window edge; keying on room restarts it when the room changes, and it is cancelled
    // when the button leaves composition.
    val now by produceState(initialValue = Instant.now(), room) {
        while (true) {
            delay(30_000)
            value = Instant.now()
        }
    }
    val onJoin: () -> Unit = { nav.openRoom(room) }
    Spacer(Modifier.height(6.dp))
    val start = room.startsAt
    // The join window opens 10 minutes before the start and closes the room's duration plus 120
    // minutes after it; for example, a 60-minute room starting at 14:00 opens at 13:50 and closes
    // at 17:00.
    val opensAt = start.minus(Duration.ofMinutes(10L))
    val closesAt = start.plus(Duration.ofMinutes(room.durationMin + 120L))
    val status = room.status
    // An ended or cancelled room, or a time past closesAt, gives ROOM; otherwise the time is LIVE
    // from opensAt inclusive and NOT_YET before it, and exactly at closesAt still counts as inside
    // the window.
    val state = if (status != "ended" && status != "cancelled" && !now.isAfter(closesAt)) {
        if (!now.isBefore(opensAt)) JoinState.LIVE else JoinState.NOT_YET
    } else {
        JoinState.ROOM
    }
    when (state) {
        JoinState.NOT_YET -> OutlinedButton(onClick = onJoin) { JoinCountdown(room, dateFormat) }
        JoinState.LIVE -> Button(onClick = onJoin) { Text("Join now") }
        JoinState.ROOM -> OutlinedButton(onClick = onJoin) { Text("Open room") }
    }
}

@Composable
fun NextUpCard(detail: AppDetail, dateFormat: DateFormat) {
    // This takes the first round in list order whose status counts as upcoming, so the order of
    // detail.rounds decides which round is shown.
    val next = detail.rounds.firstOrNull { isUpcomingRound(it.status) }
    if (next != null) {
        val mode = next.mode
        // The label comes from roundModeLabels, then the raw mode if it has no label, then an
        // empty string when mode is null.
        val modeLabel = mode?.let { roundModeLabels[it] } ?: mode ?: ""
        HintCard(
            title = "Round ${next.roundNo}: ${next.displayTitle}",
            eyebrow = "Next up",
            body = "${formatDateTime(next.at, dateFormat)} \u00b7 $modeLabel \u00b7 ${next.durationMin} min",
            icon = AppIcons.Event,
            tone = Tone.Accent,
        )
    } else {
        // Without an upcoming round, the text depends on whether any rounds exist at all: past
        // rounds get a prompt to add the next one, and no rounds get a prompt to add round 1.
        val rounds = detail.rounds
        HintCard(
            title = if (rounds.isNotEmpty()) "No round coming up" else "Got an interview call?",
            body = if (rounds.isNotEmpty()) {
                "Add the next round when you hear back."
            } else {
                "Add round 1 below \u2014 you'll get a reminder and AI prep."
            },
            icon = AppIcons.Calendar,
            tone = Tone.Neutral,
        )
    }
}

@Composable
fun OffersSection(detail: AppDetail, nav: Navigator) {
    val offers = detail.offers
    // Only the latest offer of each revision chain: drop offers that another offer points to as parent.
    val latest = offers.filter { offer -> offers.none { it.parentId == offer.id } }
    // For example, if offer B has parentId equal to A's id, A is dropped and B kept; if nothing is
    // left, a "Log an offer" card appears only for the statuses listed below.
    if (latest.isEmpty()) {
        if (detail.app.status in listOf("interview", "offer", "screening")) {
            AppCard(onClick = { nav.newOffer(detail) }) {
                Text("Log an offer")
            }
        }
        return
    }
    AppCard {
        OfferList(latest, nav)
    }
}

@Composable
fun LogOutcomeDialog(
    round: RoundRow,
    dateFormat: DateFormat,
    busy: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,
) {
    // The outcome starts as null, so Save stays disabled until one is chosen, and onSave is only
    // ever called with a non-null outcome.
    var outcome by remember { mutableStateOf<String?>(null) }
    var notes by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { outcome?.let { onSave(it, notes) } },
                enabled = !busy && outcome != null,
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Round ${round.roundNo} outcome") },
        text = {
            OutcomeFields(
                dateFormat = dateFormat,
                outcome = outcome,
                onOutcomeChange = { outcome = it },
                notes = notes,
                onNotesChange = { notes = it },
            )
        },
    )
}

@Composable
fun RoundCard(
    round: RoundRow,
    room: RoomInfo?,
    highlighted: Boolean,
    dateFormat: DateFormat,
    appStatus: String,
    nav: Navigator,
    onEdit: () -> Unit,
    onAction: (String) -> Unit,
) {
    // A highlighted round gets a 2 dp border in the theme's primary colour, shaped like the
    // theme's large shape; otherwise the plain Modifier adds nothing.
    val modifier = if (highlighted) {
        Modifier.border(2.dp, MaterialTheme.colorScheme.primary, MaterialTheme.shapes.large)
    } else {
        Modifier
    }
    AppCard(modifier = modifier) {
        RoundCardContent(round, dateFormat, room, nav, onAction, onEdit, appStatus)
    }
}
