/*
 * Loads one application and shows its rounds. A LaunchedEffect keyed on the route id and a reload
 * counter fetches the rounds, then the meeting rooms for upcoming rounds, the record (from the
 * local cache first) and the offers, and stores them as one AppDetail. Every round action goes
 * through act, which writes a status message and bumps the counter, so each action, failed or not,
 * is followed by a full reload. RoundLine holds each round's menu and dialog state and passes
 * chosen outcomes and parsed times upward. RescheduleDialog turns typed local date-time text into
 * an Instant.
 */
package applications.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.ai.chat.SupabaseRestClient
import app.di.LocalContainer
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.RoundRow
import feature.applications.ui.AppDetail
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * One application ([ApplicationRoute] of the back-stack entry) with its rounds: a scheduled round
 * can be cancelled, rescheduled, marked done with its outcome, or joined when it has a meeting
 * room; a live round opens its session.
 */
@Composable
fun ApplicationDetailPage(
    onOpenRoom: (String) -> Unit,
    onSession: (String) -> Unit,
    onEdit: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The cast requires the page to be composed as a navigation destination, since it throws when
    // the owner is not a NavBackStackEntry.
    val route = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<ApplicationRoute>()
    val container = LocalContainer.current
    // The repository is remembered per container. The user id is handed over as a lambda rather
    // than a value read here.
    val repo = remember(container) { InterviewRepository(container.rest()) { container.sessionRepository.currentUserId() } }
    val scope = rememberCoroutineScope()
    var detail by remember { mutableStateOf<AppDetail?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Incrementing this counter restarts the load effect below.
    var reloads by remember { mutableIntStateOf(0) }
    // A change of either key cancels a running load and starts a new one.
    LaunchedEffect(route.id, reloads) {
        try {
            // Rounds are fetched first because the room lookup needs their ids and statuses.
            val rounds = repo.listInterviewRounds(route.id)
            // Rooms are looked up only for rounds still to come.
            val rooms = rounds.filter { InterviewLabels.isScheduled(it.status) || it.status == "live" }
                .mapNotNull { r -> repo.findMeetingForRound(r.id)?.let { r.id to it } }.toMap()
            // The copy on the phone wins (an edit saved there syncs later), as the edit form loads it.
            val app = container.cache().observeRecord("job_applications", route.id, AppRow.serializer()).first()?.data
            // Only a failed offers fetch is tolerated, becoming an empty list. A failure in the
            // rounds, rooms, cache or application fetch goes to the catch and leaves detail
            // unchanged.
            detail = AppDetail(app ?: repo.getJobApplication(route.id), rounds, runCatching { repo.getJobOffers(route.id) }.getOrDefault(emptyList()), rooms, "")
        } catch (e: Exception) {
            // Rethrown so that a load cancelled by a key change is not reported as a failed load.
            if (e is kotlinx.coroutines.CancellationException) throw e
            // On a first load detail stays null, so this message shows above "Loading…".
            message = "Couldn't load this application"
        }
    }
    // Runs one round action, then shows its answer and reloads.
    fun act(done: String, action: suspend () -> String?) {
        // The job runs in the composition's scope and is cancelled if the page leaves composition.
        scope.launch {
            // A non-null answer from the action is shown as is, a null one shows [done], and any
            // exception shows the generic text. For example, onDone returns null, so it shows
            // "Round marked done.".
            message = try { action() ?: done } catch (e: Exception) { "Couldn't update the round" }
            // Bumped after success and failure alike, so the rounds always reflect the server
            // after an action.
            reloads++
        }
    }
    // Read into a local so the null check below smart-casts.
    val d = detail
    SwipeActionCard(
        title = d?.app?.company ?: "Application",
        onBack = onBack,
        actions = { IconButton(onClick = { onEdit(route.id) }) { Icon(Icons.Outlined.Edit, contentDescription = "Edit") } },
        subtitle = d?.app?.role,
    ) {
        // The message is not cleared by a reload; it changes only on the next action or failed
        // load.
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        if (d == null) {
            Text("Loading…")
            return@SwipeActionCard
        }
        Text(statusLabel(d.app.status))
        d.app.notes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        Text("Rounds", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 12.dp))
        if (d.rounds.isEmpty()) Text("No rounds yet")
        // The rooms map is keyed by round id, so a round without a found meeting gets a null room
        // and no Join button.
        d.rounds.forEach { round ->
            RoundLine(
                round, d.rooms[round.id]?.sessionId,
                onJoin = onOpenRoom,
                onLive = { onSession(round.id) },
                onCancel = { act("Round cancelled.") { repo.cancelRound(round.id, "candidate", null) } },
                onReschedule = { at, note -> act("Rescheduled.") { repo.rescheduleRound(round.id, at, note) } },
                onDone = { outcome -> act("Round marked done.") { repo.completeRound(round.id, outcome, emptyList(), 0, 0, null); null } },
                // As StartInterviewPrep does: only the round id goes to interview.prep, its answer is not used.
                onPrep = {
                    act("Interview prep requested.") {
                        // The gateway's answer is discarded, and null makes act show the requested
                        // text.
                        container.rest().invokeFunction("ai-gateway", SupabaseRestClient.jsonParams("feature" to "interview.prep", "input" to mapOf("round_id" to round.id)))
                        null
                    }
                },
            )
        }
    }
}

/**
 * Shows one round as a title, a meta line and status-dependent buttons. A "live" round gets Join
 * live session, and a scheduled one gets the scrollable action row with Join only when [room] is
 * non-null. The menu and dialog flags are remembered by this call's position among the rounds.
 */
@Composable
private fun RoundLine(
    round: RoundRow, room: String?, onJoin: (String) -> Unit, onLive: () -> Unit, onCancel: () -> Unit,
    onReschedule: (Instant, String) -> Unit, onDone: (String) -> Unit, onPrep: () -> Unit,
) {
    var outcomes by remember { mutableStateOf(false) }
    var rescheduling by remember { mutableStateOf(false) }
    // A missing time is left out of the meta line; otherwise it is formatted in the device's zone
    // with the medium localized style.
    val at = round.at?.let { DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault()).format(it) }
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text("${round.roundNo}. ${round.displayTitle}")
        // An outcome with no label in InterviewLabels.outcomes is shown as its raw key.
        Text(listOfNotNull(at, statusLabel(round.status), round.outcome?.let { InterviewLabels.outcomes[it] ?: it }).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall)
        if (round.status == "live") TextButton(onClick = onLive) { Text("Join live session") }
        // Scrolls horizontally so up to five buttons fit on a narrow screen.
        if (InterviewLabels.isScheduled(round.status)) Row(Modifier.horizontalScroll(rememberScrollState())) {
            room?.let { TextButton(onClick = { onJoin(it) }) { Text("Join") } }
            TextButton(onClick = onCancel) { Text("Cancel round") }
            // The Box anchors the dropdown to the Mark done button.
            Box {
                TextButton(onClick = { outcomes = true }) { Text("Mark done") }
                DropdownMenu(expanded = outcomes, onDismissRequest = { outcomes = false }) {
                    // Each entry shows its label and sends its key. The menu closes before onDone
                    // runs.
                    InterviewLabels.outcomes.forEach { (key, label) ->
                        DropdownMenuItem(text = { Text(label) }, onClick = { outcomes = false; onDone(key) })
                    }
                }
            }
            TextButton(onClick = { rescheduling = true }) { Text("Reschedule") }
            TextButton(onClick = onPrep) { Text("Prepare for the interview with AI") }
        }
    }
    // The dialog is closed before the new time is passed up, so it does not stay open while act
    // runs.
    if (rescheduling) RescheduleDialog({ rescheduling = false }) { at, note -> rescheduling = false; onReschedule(at, note) }
}

/** The new time of a round, typed as date and time in this zone, with an optional note. */
@Composable
private fun RescheduleDialog(onDismiss: () -> Unit, onSave: (Instant, String) -> Unit) {
    // The fields start empty on each opening, since the dialog leaves composition when closed.
    var at by remember { mutableStateOf("") }
    var note by remember { mutableStateOf("") }
    // The space becomes 'T', so text in the form "YYYY-MM-DD HH:MM" parses as an ISO local
    // date-time, in the device's zone. Seconds are optional. Anything else yields null, which
    // disables Save.
    val parsed = runCatching { LocalDateTime.parse(at.trim().replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant() }.getOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { parsed?.let { onSave(it, note) } }, enabled = parsed != null) { Text("Save") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Reschedule round") },
        text = {
            Column {
                OutlinedTextField(at, { at = it }, label = { Text("New date and time (YYYY-MM-DD HH:MM)") }, singleLine = true)
                OutlinedTextField(note, { note = it }, label = { Text("Note") })
            }
        },
    )
}
