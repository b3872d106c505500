/*
 * Loads the signed-in member's interview rounds for one organisation and lists them under Upcoming
 * and Earlier headings. MyInterviewsViewModel calls my_interviews when it is created and again on
 * each Retry, turns every JSON row that has a round id into an Interview, and publishes Loading,
 * Ready or Failed through state. OrgInterviews keeps one view model per organisation id, so
 * choosing another organisation builds a new one that runs its own load. It reads a single now for
 * each pass, so the split into sections and every row's Join button judge time from the same
 * instant.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ai.chat.SupabaseRestClient
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// My interviews (OrgModule's OrgInterviews), written from its callers: the member's rounds from
// my_interviews, read into Interview as JobRepository.getMyInterviews reads them, split by
// InterviewLabels.isRecent, with Join while InterviewLabels.canJoin allows; a round opens its own
// screen.

class MyInterviewsViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    /**
     * Only a finished load replaces this value. A Retry after a failure therefore keeps showing
     * FailedState until the new call ends, without passing through LoadingState again.
     */
    val state = MutableStateFlow<LoadState<List<Interview>>>(LoadingState)

    /**
     * The first fetch starts here, so the screen only has to observe state.
     */
    init { load() }

    /**
     * Any exception from the RPC or from parsing ends in FailedState. A reply that is not a JSON
     * array becomes an empty ready list, which shows the "No interviews assigned to you" line.
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            val data = rest.callRpc("my_interviews", SupabaseRestClient.params("p_org" to org.id), true)
            (data as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { obj ->
                val round = obj["round"] as? JsonObject ?: return@mapNotNull null
                // A row without a round object or a round id is dropped, because roundId is both
                // the list key and the value handed to openRound.
                val roundId = round.text("id") ?: return@mapNotNull null
                // Both objects are optional. Without job the title is null and competencies is
                // empty, and without my_scorecard the round counts as not submitted.
                val job = obj["job"] as? JsonObject
                val myCard = obj["my_scorecard"] as? JsonObject
                // Several fields have fallbacks. A missing title uses the stage label of
                // round_type, and a missing candidate shows "Candidate". A missing top-level
                // application_id falls back to the round's own. A duration_min of "45" gives 45,
                // while "45.5" or a missing value gives null.
                Interview(
                    roundId, round.text("title") ?: InterviewLabels.stageLabel(round.text("round_type")), round.text("round_type"),
                    round.text("scheduled_at"), round.text("duration_min")?.toIntOrNull(), round.text("status"),
                    round.text("meeting_session_id"), obj.text("candidate") ?: "Candidate",
                    obj.text("application_id") ?: round.text("application_id"), job?.text("title"),
                    (job?.get("competencies") as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull },
                    // Scored only when my scorecard carries an overall verdict.
                    myCard?.text("overall") != null, myCard?.text("overall"),
                )
            }
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

/**
 * Gives null when the round has no scheduled_at, or when the text is not an offset date-time (for
 * example, a local time with no zone offset), so such rounds show "Not scheduled yet" instead of
 * throwing.
 */
private fun startOf(i: Interview): Instant? = i.scheduledAt?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }

/**
 * Shows the weekday, day, short month and 24-hour time, with no year, formatted in the device's
 * default locale.
 */
private val roundTime = DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")

@Composable
fun OrgInterviews(openRound: (String) -> Unit) {
    // Read during composition so that the view-model factory below can build a rest client from
    // it.
    val container = LocalAppContainer.current
    SwipeActionCard(title = "My interviews", compact = false) {
        // The list is built only for the organisation OrgGate supplies, and the switcher at the
        // top gets every membership in all.
        OrgGate { org, all ->
            val vm: MyInterviewsViewModel = viewModel(key = "org-interviews-" + org.id) { MyInterviewsViewModel(container.restClient(), org) }
            // Collected as Compose state, so each load result recomposes the list.
            val state by vm.state.collectAsState()
            // Taken on every recomposition, so a round can move from Upcoming to Earlier the next
            // time the screen recomposes.
            val now = Instant.now()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                // Any state other than Failed or Ready, which here is the initial LoadingState,
                // falls to the Loading line.
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load your interviews. Retry") } }
                    is ReadyState -> {
                        // Rounds for which isRecent is true go to upcoming and the rest go to
                        // earlier. Both lists keep the server's order.
                        val (upcoming, earlier) = value.value.partition { InterviewLabels.isRecent(startOf(it), it.status, now) }
                        // The empty text appears only when there are no rounds at all. When one
                        // section is empty, that section is simply skipped below.
                        if (value.value.isEmpty()) item { ListItem(headlineContent = { Text("No interviews assigned to you") }) }
                        // Earlier is shown in the reverse of the server's order. A section with no
                        // rounds gets no heading.
                        listOf("Upcoming" to upcoming, "Earlier" to earlier.reversed()).forEach { (section, rounds) ->
                            if (rounds.isEmpty()) return@forEach
                            // The heading's key is its label, which is unique because only two
                            // sections exist.
                            item(key = section) { Text(section, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                            // Rows are keyed by roundId. LazyColumn rejects duplicate keys, so two
                            // rows with the same round id in one reply would fail at layout.
                            items(rounds, key = { it.roundId }) { round -> InterviewRow(round, now) { openRound(round.roundId) } }
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

/**
 * Tapping the row and pressing Join both call the same open callback, which opens the round's
 * screen.
 */
@Composable
private fun InterviewRow(round: Interview, now: Instant, open: () -> Unit) {
    // Parsed again here, as in the partition, to get the time that is shown and to make the Join
    // decision.
    val start = startOf(round)
    // The supporting line joins only the parts that are present with " · ". The scorecard outcome
    // is added only when the round is submitted. Join appears only when canJoin accepts the start,
    // the status, whether a meeting session id exists, and now.
    ListItem(
        overlineContent = { Text(start?.atZone(ZoneId.systemDefault())?.format(roundTime) ?: "Not scheduled yet") },
        headlineContent = { Text(round.title) },
        supportingContent = {
            Text(listOfNotNull(round.candidate, round.jobTitle, round.durationMin?.let { "$it min" },
                if (round.submitted) "Scorecard: ${InterviewLabels.outcomeLabel(round.overall)}" else null).joinToString(" · "))
        },
        trailingContent = {
            if (InterviewLabels.canJoin(start, round.status, round.meetingSessionId != null, now)) Button(onClick = open) { Text("Join") }
        },
        modifier = Modifier.clickable(onClick = open),
    )
}
