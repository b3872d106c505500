/*
 * Lists an organisation's assessments with their campaigns and lets a recruiter run one campaign
 * from a panel. AssessmentsViewModel loads up to fifty assessments, newest first, each with its
 * embedded campaigns, and tapping a campaign opens CampaignPanel under it in place. The panel's
 * CampaignProgressViewModel loads progress and then results. Its control and decide calls post a
 * message and reload both, and the panel's changed callback lets the list reload too.
 * campaignActions picks the control buttons a status offers, and OrgCampaign shows the same panel
 * on its own for a route.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import app.errors.AppError
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.org.OrgCampaignRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// Assessment campaigns (OrgModule's OrgAssessments and OrgCampaign), written from their callers:
// the organisation's assessments with their campaigns (read as JobRepository.getAssessments reads
// them); a campaign's progress (assess_campaign_progress), the actions ApplicationListLambda offers
// for its status (assess_campaign_control, whose answer is an error only with "ok": false), its
// results best score first (assess_results) and a decision on a submitted invite (assess_bulk_decide,
// accepted ones moving to the interview stage). OrgAssessments has no link to the campaign route,
// so a campaign opens in place.

class AssessmentsViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    /**
     * A reply that is not an array reads as an empty list, which the screen shows as "No
     * assessments yet."
     */
    val state = MutableStateFlow<LoadState<List<JsonObject>>>(LoadingState)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching {
            (rest.selectRows("assessments", "select=id,title,kind,status,assessment_campaigns(id,name,status,delivered_total,enabled_at,opens_at)" +
                "&org_id=eq.${org.id}&order=created_at.desc&offset=0&limit=50") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

/**
 * id is the campaign. progress holds its load state, results the scored rows and message the last
 * action's outcome line, all three read by CampaignPanel.
 */
class CampaignProgressViewModel(private val rest: SupabaseRestClient, val id: String) : ViewModel() {
    val progress = MutableStateFlow<LoadState<JsonObject>>(LoadingState)
    val results = MutableStateFlow<List<JsonObject>>(emptyList())
    val message = MutableStateFlow<String?>(null)

    init { load() }

    /**
     * Progress and results are fetched one after the other. A failed progress call becomes
     * FailedState, while a failed results call only empties the list. A non-object progress reply
     * counts as an empty object, so the panel shows Draft, paused and 0 of 0 delivered.
     */
    fun load() = viewModelScope.launch {
        progress.value = runCatching {
            rest.callRpc("assess_campaign_progress", SupabaseRestClient.params("p_campaign" to id), true) as? JsonObject ?: JsonObject(emptyMap())
        }.fold({ ReadyState(it) }, { FailedState(it) })
        results.value = runCatching {
            // Results are asked for sorted by score, with no filters, as the first page of up to
            // 50; only the reply's rows array is kept.
            val page = rest.callRpc("assess_results", SupabaseRestClient.params(
                "p_campaign" to id, "p_filters" to emptyMap<String, String>(), "p_sort" to "score", "p_after" to null, "p_limit" to 50), true) as? JsonObject
            (page?.get("rows") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        }.getOrDefault(emptyList())
    }

    /**
     * The message is the reply's error text (or "failed") when the reply carries ok false,
     * "<action>: done" otherwise, or the exception's message on a throw. Either way progress and
     * results are reloaded afterwards.
     */
    fun control(action: CampaignAction) = viewModelScope.launch {
        runCatching {
            // p_value is true for ENABLE, false for DISABLE and null for every other action.
            val data = rest.callRpc("assess_campaign_control", SupabaseRestClient.params("p_campaign" to id, "p_action" to action.value,
                "p_value" to when (action) { CampaignAction.ENABLE -> true; CampaignAction.DISABLE -> false; else -> null })) as? JsonObject
            if ((data?.get("ok") as? JsonPrimitive)?.booleanOrNull == false) data.text("error") ?: "failed" else null
        }.fold({ message.value = it ?: "${action.text}: done" }, { message.value = AppError.messageOf(it) })
        load()
    }

    /**
     * Sends one invite to assess_bulk_decide with p_stage "interview". A done count above zero
     * reads "Decision saved"; zero or a missing count reads "Not submitted yet".
     */
    fun decide(invite: String, action: String) = viewModelScope.launch {
        runCatching {
            rest.callRpc("assess_bulk_decide", SupabaseRestClient.params("p_campaign" to id, "p_invites" to listOf(invite),
                "p_action" to action, "p_message" to null, "p_stage" to "interview")) as? JsonObject
        }.fold({ message.value = if ((it?.text("done")?.toIntOrNull() ?: 0) > 0) "Decision saved" else "Not submitted yet" },
            { message.value = AppError.messageOf(it) })
        load()
    }
}

/** The actions a campaign in [status] offers, as ApplicationListLambda builds them. */
fun campaignActions(status: String?, enabled: Boolean, partial: Boolean): List<CampaignAction> = buildList {
    // Traces: draft and not enabled gives START_SYNC and CANCEL. Syncing with partial false and
    // not enabled gives OPEN_PARTIAL and CANCEL. Ready and enabled gives DISABLE and CLOSE. A null
    // status gives no actions.
    if (status == "draft") add(CampaignAction.START_SYNC)
    val syncing = status == "syncing"
    if (syncing) add(if (partial) CampaignAction.HOLD_PARTIAL else CampaignAction.OPEN_PARTIAL)
    // ENABLE needs a ready campaign, or a syncing one already open in part.
    if (!enabled && (status == "ready" || (syncing && partial))) add(CampaignAction.ENABLE)
    if (enabled && status in listOf("open", "ready", "syncing")) add(CampaignAction.DISABLE)
    if (status in listOf("open", "ready")) add(CampaignAction.CLOSE)
    // CANCEL is offered only before the campaign is open and while it is not taking attempts.
    if (status in listOf("draft", "syncing", "ready") && !enabled) add(CampaignAction.CANCEL)
}

/** [changed] runs after each action's answer, so a list that shows the campaign's status reads it again. */
@Composable
fun CampaignPanel(id: String, changed: () -> Unit = {}) {
    val container = LocalAppContainer.current
    // Keyed by campaign id, so reopening the same campaign in this store reuses its loaded state.
    val vm: CampaignProgressViewModel = viewModel(key = "org-campaign-$id") { CampaignProgressViewModel(container.restClient(), id) }
    val state by vm.progress.collectAsState()
    val rows by vm.results.collectAsState()
    val message by vm.message.collectAsState()
    // p is null while loading and on failure; the failure branch is tested first, so it wins.
    val p = (state as? ReadyState)?.value
    // A result's report opens its web page (OrgReportRoute), as ActionCallbacks' report callback opens it.
    val report = remember { mutableStateOf<String?>(null) }
    // While an invite is set, its report page is offered on the web; the trailing lambda sets it
    // back to null.
    report.value?.let { invite -> OrgOnWeb(OrgReportRoute(id, invite)) { report.value = null } }
    Column(Modifier.padding(horizontal = 16.dp)) {
        when {
            state is FailedState -> TextButton(onClick = { vm.load() }) { Text("Couldn't load the campaign. Retry") }
            p == null -> Text("Loading…")
            else -> {
                // The reply's fields are compared as text, so enabled counts only when its content
                // is exactly "true"; open_partial is read the same way below.
                val enabled = p.text("enabled") == "true"
                Text(listOf(DriveLinkFormatter.humanize(p.text("status") ?: "draft"), if (enabled) "taking attempts" else "paused",
                    "${p.text("delivered") ?: "0"} of ${p.text("target") ?: "0"} delivered").joinToString(" · "))
                (p["states"] as? JsonObject)?.let { s -> Text(s.entries.joinToString(" · ") { (k, v) -> "${DriveLinkFormatter.humanize(k)} ${(v as? JsonPrimitive)?.content}" }) }
                message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
                Row {
                    // changed fires when control's coroutine completes. That is after the answer
                    // is handled and the reload is launched, while the reload may still be
                    // running.
                    campaignActions(p.text("status"), enabled, p.text("open_partial") == "true").forEach { a ->
                        TextButton(onClick = { vm.control(a).invokeOnCompletion { changed() } }) { Text(a.text) }
                    }
                }
                Text("Results", style = MaterialTheme.typography.titleSmall)
                // Each row's line joins the whole-number score, the state and the decision,
                // dropping blanks: score_pct "87.6" with state "submitted" reads "87% ·
                // Submitted". Advance and Reject appear only on submitted rows with no decision
                // yet.
                rows.forEach { r ->
                    ListItem(
                        headlineContent = { Text(r.text("full_name") ?: "Candidate") },
                        supportingContent = {
                            Text(listOfNotNull(r.text("score_pct")?.toDoubleOrNull()?.let { "${it.toInt()}%" }, DriveLinkFormatter.humanize(r.text("state") ?: ""),
                                r.text("decision")?.let(DriveLinkFormatter::humanize)).filter { it.isNotEmpty() }.joinToString(" · "))
                        },
                        trailingContent = if (r.text("state") == "submitted" && r.text("decision") == null) {
                            { Row { TextButton(onClick = { vm.decide(r.text("id")!!, "accept") }) { Text("Advance") }
                                    TextButton(onClick = { vm.decide(r.text("id")!!, "reject") }) { Text("Reject") } } }
                        } else null,
                    )
                    // A Report button appears only for rows with both an id and a score; tapping
                    // it sets report, which opens the page above.
                    r.text("id")?.takeIf { r.text("score_pct") != null }?.let { invite -> TextButton(onClick = { report.value = invite }) { Text("Report") } }
                }
            }
        }
    }
}

@Composable
fun OrgAssessments(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Assessment campaigns", onBack = back, compact = false) {
        OrgGate { org, _ ->
            val vm: AssessmentsViewModel = viewModel(key = "org-assessments-" + org.id) { AssessmentsViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            // The open campaign's id survives recreation, and tapping the open one again closes
            // it.
            var open by rememberSaveable { mutableStateOf<String?>(null) }
            LazyColumn {
                when (val s = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load assessments. Retry") } }
                    is ReadyState -> {
                        if (s.value.isEmpty()) item { Text("No assessments yet.", Modifier.padding(16.dp)) }
                        s.value.forEach { a ->
                            item { Text(a.text("title") ?: "Assessment", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                            // Campaigns without an id are filtered out here, which is what lets
                            // the id be taken with !! below.
                            items((a["assessment_campaigns"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.filter { it.text("id") != null }) { c ->
                                val id = c.text("id")!!
                                ListItem(
                                    headlineContent = { Text(c.text("name") ?: "Campaign") },
                                    supportingContent = { Text(DriveLinkFormatter.humanize(c.text("status") ?: "draft")) },
                                    modifier = Modifier.clickable { open = if (open == id) null else id },
                                )
                                // After any action in the panel the assessments list reloads, so
                                // the campaign's status line keeps up.
                                if (open == id) CampaignPanel(id) { vm.load() }
                            }
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

@Composable
fun OrgCampaign(route: OrgCampaignRoute, back: () -> Unit) {
    SwipeActionCard(title = "Assessment campaign", onBack = back, compact = false) {
        // On its own route the panel has no list to refresh, so changed keeps its no-op default.
        LazyColumn { item { CampaignPanel(route.id) } }
    }
}
