/*
 * Lists one organisation's hiring applications at the offer_approval stage and lets a reviewer
 * decide each with a note. The view model fetches the rows with their joined job_openings. It
 * keeps those whose opening's org_id matches and publishes them as a LoadState inside
 * OfferApprovalsUi. decide records the application as busy, then launches submitDecision; while
 * busy is set, further decisions are ignored. The screen creates one view model for each
 * organisation inside OrgGate and draws every row with its own note field and two buttons.
 */
package app.hiring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import app.ui.OrgGate
import app.ui.OrgSwitcher
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// Offer approvals (registry B's OrgApprovalsScreen for OrgApprovalsRoute), written from its callers:
// the organisation's applications waiting at the offer_approval stage, each approved or sent back
// with a note through OfferDecisionJob's submitDecision (hiring_decide_offer).

/** The approvals list, the application being decided (busy) and the last outcome's message. */
data class OfferApprovalsUi(
    val items: LoadState<List<JsonObject>> = LoadingState,
    val busy: String? = null,
    val message: String? = null,
)

/**
 * orgId is fixed for the instance's life; another organisation gets another instance through the
 * screen's viewModel key.
 */
class OrgApprovalsViewModel(val api: SupabaseRestClient, private val orgId: String) : ViewModel() {
    val approvals = MutableStateFlow(OfferApprovalsUi())

    /**
     * Loading starts at construction, so the screen opens on LoadingState until the first fetch
     * ends.
     */
    init { load() }

    /**
     * Returns the launched Job.
     */
    fun load() = viewModelScope.launch {
        // Rows come ordered by updated_at ascending, so the longest-waiting application is first.
        // The org filter runs on the client. A row with no job_openings object, or with another
        // org_id, is dropped. A response that is not an array gives an empty list, not a failure;
        // only a thrown exception becomes FailedState.
        val items = runCatching {
            (api.selectRows("hiring_applications", "select=id,stage,updated_at,job_openings(title,org_id)&stage=eq.offer_approval&order=updated_at.asc") as? JsonArray)
                .orEmpty().mapNotNull { it as? JsonObject }.filter { (it["job_openings"] as? JsonObject)?.str("org_id") == orgId }
        }.fold({ ReadyState(it) }, { FailedState(it) })
        // Only items is replaced, so busy and message keep their values across a reload.
        approvals.value = approvals.value.copy(items = items)
    }

    /** Ignored while another decision is still running. */
    fun decide(applicationId: String, approve: Boolean, note: String?) {
        // The check and the write happen before the launch, so a second tap during the same
        // decision returns here.
        if (approvals.value.busy != null) return
        approvals.value = approvals.value.copy(busy = applicationId)
        viewModelScope.launch { submitDecision(applicationId, approve, note) }
    }
}

/**
 * A missing key, a non-primitive value and JSON null all give null.
 */
private fun JsonObject.str(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

@Composable
fun OrgApprovalsScreen(onBack: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Offer approvals", onBack = onBack, compact = false) {
        // Each organisation gets its own key. Switching in OrgSwitcher loads the new organisation
        // in a fresh view model, and going back to an earlier one reuses its instance.
        OrgGate { org, all ->
            val vm: OrgApprovalsViewModel = viewModel(key = "org-approvals-" + org.id) { OrgApprovalsViewModel(container.restClient(), org.id) }
            val ui by vm.approvals.collectAsState()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                // The last outcome's message is shown above the rows while it is set.
                ui.message?.let { item { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary) } }
                when (val s = ui.items) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load offers awaiting approval. Retry") } }
                    is ReadyState -> {
                        if (s.value.isEmpty()) item { Text("No offers are waiting for approval.", Modifier.padding(16.dp)) }
                        // The id keys the row and is force-unwrapped, so every row is expected to
                        // carry an id.
                        items(s.value, key = { it.str("id")!! }) { row ->
                            val id = row.str("id")!!
                            // remember(id) gives each application its own note and resets it if
                            // another application takes this slot.
                            var note by remember(id) { mutableStateOf("") }
                            Column(Modifier.padding(16.dp)) {
                                Text((row["job_openings"] as? JsonObject)?.str("title") ?: "Untitled posting", style = MaterialTheme.typography.titleMedium)
                                // take(10) keeps the first ten characters, the yyyy-MM-dd part of
                                // an ISO timestamp; a missing value leaves the text empty.
                                Text("Waiting since " + (row.str("updated_at")?.take(10) ?: ""), style = MaterialTheme.typography.bodySmall)
                                OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), label = { Text("Note to the recruiter") })
                                Row {
                                    // The buttons check busy on the UI state, so any running
                                    // decision disables the buttons of every row, not just this
                                    // one.
                                    TextButton(onClick = { vm.decide(id, true, note) }, enabled = ui.busy == null) { Text("Approve") }
                                    TextButton(onClick = { vm.decide(id, false, note) }, enabled = ui.busy == null) { Text("Send back") }
                                }
                            }
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
