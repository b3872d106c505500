/*
 * Runs integrity review. IntegrityQueueViewModel fetches the organisation's queue, asking for at
 * most 200 entries, for OrgIntegrity, which lists each entry and opens its replay by kind and id.
 * IntegrityReplayViewModel loads that subject's timeline and keeps the raw reply beside the parsed
 * signals. OrgIntegrityReplay shows these with a dismiss or uphold choice and a note. decide
 * checks the uphold note locally, sends integrity_decide, reports through message and reloads the
 * timeline so a stored decision appears.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.fenlelix.onecareer.feature.org.OrgIntegrityReplayRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

// Integrity review (OrgModule's OrgIntegrity and OrgIntegrityReplay), written from their callers:
// the queue of proctoring signals from integrity_queue with IntegrityQueueLoader's parameters, read
// into IntegrityItem; one subject's signal timeline (integrity_timeline, as IntegrityTimelineLambda
// asks it); and the decision with IntegrityDecideContinuation's fields, where upholding needs the
// note DecisionDialog asks for.

class IntegrityQueueViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    /**
     * Holds LoadingState until the queue call returns, then the parsed list or the failure.
     */
    val state = MutableStateFlow<LoadState<List<IntegrityItem>>>(LoadingState)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching {
            // The reply must be an array; anything else reads as an empty queue and shows Nothing
            // to review.
            val data = rest.callRpc("integrity_queue", SupabaseRestClient.params("p_org" to org.id, "p_limit" to 200), tolerant = true)
            (data as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { o ->
                fun int(key: String) = (o[key] as? JsonPrimitive)?.intOrNull ?: 0
                // An entry needs both kind and id, since together they open the replay and form
                // the list key. Counts default to 0, reviewed to false and title to Session.
                IntegrityItem(o.text("kind") ?: return@mapNotNull null, o.text("id") ?: return@mapNotNull null, o.text("title") ?: "Session",
                    o.text("candidate"), int("events"), int("serious"), o.text("last_at"), o.text("band"),
                    (o["reviewed"] as? JsonPrimitive)?.booleanOrNull ?: false)
            }
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

/** One signal of a replay; [ref] names it as the decision's event. */
data class IntegritySignal(val ref: String, val at: String?, val signal: String, val severity: String?)

/**
 * One subject's timeline, identified by the kind and id taken from the queue entry.
 */
class IntegrityReplayViewModel(private val rest: SupabaseRestClient, private val kind: String, private val id: String) : ViewModel() {
    /**
     * Pairs the raw reply, used for candidate, title and any stored decision, with the parsed
     * signal list.
     */
    val state = MutableStateFlow<LoadState<Pair<JsonObject, List<IntegritySignal>>>>(LoadingState)
    val message = MutableStateFlow<String?>(null)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching {
            val data = rest.callRpc("integrity_timeline", SupabaseRestClient.params("p_kind" to kind, "p_id" to id), true) as? JsonObject
                ?: JsonObject(emptyMap())
            // Signals without a ref are dropped, since ref is both the list key and the event a
            // decision is sent against. A missing signal name reads as signal.
            data to (data["signals"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { s ->
                IntegritySignal(s.text("ref") ?: return@mapNotNull null, s.text("at"), s.text("signal") ?: "signal", s.text("severity"))
            }
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    /**
     * Validation runs before any coroutine starts, so a short uphold note only sets the message
     * and nothing is sent.
     */
    fun decide(eventRef: String, decision: String, note: String) {
        // Only "uphold" needs a note; surrounding spaces don't count.
        if (decision == "uphold" && note.trim().length < 10) {
            // E.g. "  too short " trims to 9 characters and is refused, while a dismiss goes
            // through even with an empty note.
            message.value = "Add a note of at least 10 characters explaining what the evidence shows."
            return
        }
        // The message becomes the outcome: a fixed success text for the decision, or the
        // exception's message on failure.
        viewModelScope.launch {
            message.value = runCatching {
                // A note that is blank after trimming is sent as null.
                rest.callRpc("integrity_decide", SupabaseRestClient.params("p_kind" to kind, "p_id" to id, "p_event_ref" to eventRef,
                    "p_decision" to decision, "p_note" to note.trim().takeIf { it.isNotBlank() }))
                if (decision == "uphold") "Flag upheld" else "Flag dismissed"
            }.getOrElse { "Couldn't save the decision: ${it.message}" }
            // The timeline is reloaded whether the call succeeded or not.
            load()
        }
    }
}

@Composable
fun OrgIntegrity(back: () -> Unit, openReplay: (String, String) -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Integrity review", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: IntegrityQueueViewModel = viewModel(key = "org-integrity-" + org.id) { IntegrityQueueViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the review queue. Retry") } }
                    is ReadyState -> {
                        // An empty queue shows one placeholder row; the items call below then adds
                        // nothing.
                        if (value.value.isEmpty()) item { ListItem(headlineContent = { Text("Nothing to review") }) }
                        // Keys join kind and id. The overline reads Reviewed for reviewed entries;
                        // otherwise it is the band capitalised plus " concern", e.g. band high
                        // reads High concern, or Review concern without a band.
                        items(value.value, key = { it.kind + it.id }) { item ->
                            ListItem(
                                overlineContent = { Text(if (item.reviewed) "Reviewed" else (item.band ?: "review").replaceFirstChar { it.uppercase() } + " concern") },
                                headlineContent = { Text(item.candidate?.let { "$it · ${item.title}" } ?: item.title) },
                                supportingContent = { Text("${item.events} signals, ${item.serious} serious") },
                                modifier = Modifier.clickable { openReplay(item.kind, item.id) },
                            )
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

@Composable
fun OrgIntegrityReplay(route: OrgIntegrityReplayRoute, back: () -> Unit) {
    val container = LocalAppContainer.current
    // Keyed by kind and id, so each replay keeps its own state.
    val vm: IntegrityReplayViewModel = viewModel(key = "org-replay-${route.kind}-${route.id}") {
        IntegrityReplayViewModel(container.restClient(), route.kind, route.id)
    }
    val state by vm.state.collectAsState()
    val message by vm.message.collectAsState()
    // The choice and the note use rememberSaveable, so they survive recreation; the choice starts
    // as dismiss.
    val decision = rememberSaveable { mutableStateOf("dismiss") }
    val note = rememberSaveable { mutableStateOf("") }
    SwipeActionCard(title = "Integrity replay", onBack = back, compact = false) {
        LazyColumn {
            when (val value = state) {
                is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the timeline. Retry") } }
                is ReadyState -> {
                    val (data, signals) = value.value
                    item {
                        Text(listOfNotNull(data.text("candidate"), data.text("title")).joinToString(" · "), Modifier.padding(16.dp),
                            style = MaterialTheme.typography.titleMedium)
                        // Only a severity of exactly "serious" counts as serious; every signal
                        // counts toward the total.
                        Text("Timeline of ${signals.size} signals, ${signals.count { it.severity == "serious" }} serious", Modifier.padding(horizontal = 16.dp))
                    }
                    // The timestamp is cut to its first 16 characters with T shown as a space, so
                    // an ISO timestamp keeps its date, hours and minutes.
                    items(signals, key = { it.ref }) { s ->
                        ListItem(overlineContent = { Text(s.at?.take(16)?.replace('T', ' ') ?: "") }, headlineContent = { Text(DriveLinkFormatter.humanize(s.signal)) },
                            supportingContent = { Text(s.severity ?: "") })
                    }
                    (data["decision"] as? JsonObject)?.let { d ->
                        item { Text("Decided: ${d.text("decision")}" + (d.text("note")?.let { " – $it" } ?: ""), Modifier.padding(16.dp)) }
                    }
                    // The decision controls show even when a decision is already stored.
                    item {
                        Row(Modifier.padding(horizontal = 16.dp)) {
                            listOf("dismiss" to "Dismiss", "uphold" to "Uphold").forEach { (key, label) ->
                                FilterChip(selected = decision.value == key, onClick = { decision.value = key }, label = { Text(label) },
                                    modifier = Modifier.padding(end = 8.dp))
                            }
                        }
                        OutlinedTextField(note.value, { note.value = it }, label = { Text("Note") },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                        message?.let { Text(it, Modifier.padding(16.dp)) }
                        // The decision is sent against the last signal's ref, and the raw note is
                        // passed; decide does the trimming.
                        Button(onClick = { vm.decide(signals.lastOrNull()?.ref ?: "", decision.value, note.value) }, modifier = Modifier.padding(16.dp)) {
                            Text("Save decision")
                        }
                    }
                }
                else -> item { Text("Loading…", Modifier.padding(16.dp)) }
            }
        }
    }
}
