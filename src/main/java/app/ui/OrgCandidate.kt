/*
 * Shows and acts on one job application. CandidateDetailViewModel fetches the application
 * (hiring_candidate) and its masked contact fields (contact_masks_app) into two state flows, and
 * the OrgCandidate composable renders them. Every write action (message, reject, shortlist,
 * unlock) goes through act, which runs the RPC and posts a status line into message. On success
 * act also reloads both flows, so the screen shows the server's state after each change. The view
 * model is keyed by the application id, so each application gets its own instance and its own
 * load.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// One candidate of a posting (OrgModule's OrgCandidate), written from its callers: the application
// from hiring_candidate (read as JobRepository.getCandidate reads it), a message (hiring_message,
// as HiringMessageSender sends it), rejecting with a reason (hiring_close, as
// JobRepository.rejectApplication sends it), and the contact masked until unlocked
// (contact_masks_app, reveal_contact_app, as JobRepository's getContactMasks and revealContact).

class CandidateDetailViewModel(private val rest: SupabaseRestClient, val appId: String) : ViewModel() {
    /**
     * Each load replaces this with ReadyState or FailedState. A reply that isn't an object becomes
     * an empty object, so ReadyState never holds null.
     */
    val state = MutableStateFlow<LoadState<JsonObject>>(LoadingState)
    /**
     * Maps each contact field name to its mask object. Failures here are swallowed: an error or a
     * non-object reply leaves an empty object, and the Contact heading then shows no rows.
     */
    val masks = MutableStateFlow(JsonObject(emptyMap()))
    /**
     * Status text of the last action, set by act on success or failure. Nothing clears it, so it
     * stays until the next action replaces it.
     */
    val message = MutableStateFlow<String?>(null)

    /**
     * The first fetch starts on creation; after that only the Retry button and act call load.
     */
    init { load() }

    /**
     * Fetches the application and then the masks, one after the other in a single coroutine, so
     * masks change only after state has been set. A second call during a running load starts
     * another coroutine, and the later assignment wins.
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            rest.callRpc("hiring_candidate", SupabaseRestClient.params("p_app" to appId), true) as? JsonObject ?: JsonObject(emptyMap())
        }.fold({ ReadyState(it) }, { FailedState(it) })
        // The masks call runs even when the application call failed, because the two are wrapped
        // separately.
        masks.value = runCatching {
            rest.callRpc("contact_masks_app", SupabaseRestClient.params("p_app" to appId), true) as? JsonObject
        }.getOrNull() ?: JsonObject(emptyMap())
    }

    /**
     * Shared wrapper for the write actions. It sets message to done and reloads only when block
     * returns without throwing. On failure, the exception's message (or the fixed fallback when it
     * has none) becomes the status, and no reload happens.
     */
    private fun act(done: String, block: suspend () -> Unit) = viewModelScope.launch {
        runCatching { block() }.onSuccess { message.value = done; load() }.onFailure { message.value = it.message ?: "Couldn't save. Try again." }
    }

    /**
     * The body is sent trimmed, e.g. "  hi \n" goes as "hi".
     */
    fun send(body: String) = act("Message sent") {
        rest.callRpc("hiring_message", SupabaseRestClient.params("p_app" to appId, "p_body" to body.trim()))
    }

    /** The reason is trimmed, and a blank feedback note is sent as null. */
    fun reject(reason: String, note: String?) = act("Application rejected") {
        // The outcome is always the fixed value rejected.
        rest.callRpc("hiring_close", SupabaseRestClient.params(
            "p_app" to appId, "p_outcome" to "rejected", "p_reason" to reason.trim(), "p_feedback" to note?.takeIf { it.isNotBlank() },
        ))
    }

    /** Shortlisting moves the application to the "Shortlist / debrief" stage, as JobRepository.moveStage sends it. */
    fun shortlist() = act("Shortlisted") {
        // Moves the application to the debrief stage with p_message passed as null.
        rest.callRpc("hiring_move", SupabaseRestClient.params("p_app" to appId, "p_stage" to "debrief", "p_message" to null))
    }

    /**
     * field is a key of masks, taken from the Contact row that was tapped. After success, act's
     * reload refetches masks, so a changed mask shows without leaving the screen.
     */
    fun unlock(field: String) = act("Contact unlocked") {
        rest.callRpc("reveal_contact_app", SupabaseRestClient.params("p_app" to appId, "p_field" to field, "p_action" to "unlock"))
    }
}

@Composable
fun OrgCandidate(
    route: OrgCandidateRoute, back: () -> Unit, openRound: (String) -> Unit, openRounds: (String) -> Unit,
    openReplay: (String, String) -> Unit, openShortlist: (String) -> Unit, openSchedule: (OrgRoundRoute) -> Unit,
) {
    val container = LocalAppContainer.current
    // The key includes the application id, so moving between candidates gets a separate view model
    // instead of reusing the previous one's state.
    val vm: CandidateDetailViewModel = viewModel(key = "org-candidate-" + route.app) { CandidateDetailViewModel(container.restClient(), route.app) }
    val state by vm.state.collectAsState()
    val masks by vm.masks.collectAsState()
    val message by vm.message.collectAsState()
    // data and card are null unless state is ReadyState. card is the nested object that supplies
    // the title and the stage.
    val data = (state as? ReadyState)?.value
    val card = data?.get("card") as? JsonObject
    // These use remember, not rememberSaveable, so typed text is lost when the activity is
    // recreated, e.g. on rotation.
    var body by remember { mutableStateOf("") }
    var reason by remember { mutableStateOf("") }
    // The title falls back to Candidate while loading, on failure, or when the card has no name.
    SwipeActionCard(title = card?.text("name") ?: "Candidate", onBack = back, compact = false) {
        LazyColumn {
            when (state) {
                is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the application. Retry") } }
                is ReadyState -> {
                    item {
                        val job = (data?.get("job") as? JsonObject)?.text("title")
                        // Header joins the stage and the job title with " · ". A missing stage
                        // shows as applied, and a missing title is dropped by listOfNotNull.
                        Text(listOfNotNull(DriveLinkFormatter.humanize(card?.text("stage") ?: "applied"), job).joinToString(" · "), Modifier.padding(16.dp))
                        // The closed line appears only when the reply carries a top-level
                        // closed_reason.
                        data?.text("closed_reason")?.let { Text("Closed: $it", Modifier.padding(horizontal = 16.dp)) }
                        message?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary) }
                        Row(Modifier.padding(horizontal = 8.dp)) {
                            // Shortlist launches the stage move and navigates to the shortlist at
                            // once, without waiting for the call to finish.
                            TextButton(onClick = { vm.shortlist(); openShortlist(route.app) }) { Text("Shortlist") }
                            // Uses the route's job id when present, else the reply's opening_id.
                            // When neither exists, the click does nothing.
                            TextButton(onClick = { (route.job ?: data?.text("opening_id"))?.let(openRounds) }) { Text("Pipeline") }
                            TextButton(onClick = { openSchedule(OrgRoundRoute("")) }) { Text("Schedule") }
                        }
                        Text("Contact", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                        // One row per mask entry, in the reply's key order. An entry whose value
                        // isn't an object shows an empty headline.
                        masks.entries.forEach { (field, v) ->
                            val mask = v as? JsonObject
                            ListItem(
                                headlineContent = { Text(mask?.text("masked").orEmpty()) },
                                supportingContent = { Text(DriveLinkFormatter.humanize(field)) },
                                trailingContent = {
                                    if ((mask?.get("can_request") as? JsonPrimitive)?.contentOrNull == "true") {
                                        // Shown only when can_request reads "true". contentOrNull
                                        // gives "true" both for JSON true and for the string
                                        // "true".
                                        TextButton(onClick = { vm.unlock(field) }) { Text("Unlock $field") }
                                    }
                                },
                            )
                        }
                        OutlinedTextField(body, { body = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Message to the candidate") })
                        // The field is cleared as soon as send is launched, not after the call
                        // succeeds.
                        TextButton(onClick = { vm.send(body); body = "" }, Modifier.padding(horizontal = 8.dp)) { Text("Send message") }
                        OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Reason for rejecting") })
                        // Reject passes no feedback note. The reason field is not cleared, so it
                        // still shows after the call.
                        TextButton(onClick = { vm.reject(reason, null) }, Modifier.padding(horizontal = 8.dp)) { Text("Reject") }
                    }
                    // Documents are rendered by CandidateDocuments from the application id alone.
                    item { CandidateDocuments(route.app) }
                    item { Text("History", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                    // Non-object events are dropped. The headline is the event's text, else from →
                    // to, e.g. from applied and to debrief reads "applied → debrief". The " ·
                    // internal" suffix is added only when internal reads "true".
                    items((data?.get("events") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }) { e ->
                        ListItem(
                            headlineContent = { Text(e.text("text") ?: listOfNotNull(e.text("from"), e.text("to")).joinToString(" → ")) },
                            supportingContent = { Text(DriveLinkFormatter.humanize(e.text("kind") ?: "note") + (if (e.text("internal") == "true") " · internal" else "")) },
                        )
                    }
                }
                else -> item { Text("Loading…", Modifier.padding(16.dp)) }
            }
        }
    }
}
