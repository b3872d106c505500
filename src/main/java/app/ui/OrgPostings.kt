/*
 * Loads one organisation's job postings through the hiring_org_jobs RPC and lists them with status
 * filter chips, showing 20 rows at a time. PostingsViewModel holds a LoadState flow that starts as
 * LoadingState and becomes ReadyState or FailedState after each load, and the composable collects
 * it and picks what to draw. Interviewers get a fixed message panel instead, and no view model is
 * created for them. The chosen filter and the visible row count survive recreation, and picking a
 * filter resets the count to 20. Tapping a row passes the posting's id to openJob.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

// The hiring inbox (OrgModule's OrgPostings), written from its callers: the org's postings from
// hiring_org_jobs (as JobRepository.getOrgJobs reads them; JobRepository, another version, is
// left out), filtered by status, 20 at a time (app/ui/LazyColumnContent.kt's variant 0, the
// decompiled list), a row opening the posting's pipeline; an interviewer gets the panel that
// app/hiring/OrgRouteContent.kt's route 0 shows in its place.

/** One organisation's postings. */
class PostingsViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    /**
     * load() never sets this back to LoadingState, so a retry keeps the failure on screen until
     * the new result replaces it.
     */
    val state = MutableStateFlow<LoadState<List<Posting>>>(LoadingState)

    /**
     * The first load starts as soon as the view model is built, which happens once per org key
     * (see the viewModel call in OrgPostings).
     */
    init { load() }

    /**
     * Any error thrown by the RPC or by parse becomes a FailedState carrying it; a success wraps
     * the parsed list in ReadyState.
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            // The trailing true is passed on as the retry flag.
            parse(rest.callRpc("hiring_org_jobs", SupabaseRestClient.params("p_org" to org.id), true))
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    /**
     * Input that is not a JSON array gives an empty list, and rows that are not objects or have no
     * id are dropped. Missing fields fall back to defaults: for example,
     * {"id":"7","counts":{"new":"x"}} yields title "Untitled posting", status "draft", total 0,
     * idle 0 and counts {new=0}.
     */
    private fun parse(data: Any?): List<Posting> = (data as? JsonArray).orEmpty().mapNotNull { row ->
        val o = row as? JsonObject ?: return@mapNotNull null
        // Gives null for a missing key, a non-primitive value, or a value that does not parse as
        // an Int, such as "3.5".
        fun int(key: String) = (o[key] as? JsonPrimitive)?.intOrNull
        Posting(
            id = o.text("id") ?: return@mapNotNull null,
            title = o.text("title") ?: "Untitled posting",
            kind = o.text("kind"),
            status = o.text("status") ?: "draft",
            location = o.text("location"),
            workMode = o.text("work_mode"),
            closesOn = o.text("closes_on"),
            total = int("total") ?: 0,
            idle = int("idle") ?: 0,
            counts = (o["counts"] as? JsonObject)?.mapValues { (_, v) -> (v as? JsonPrimitive)?.intOrNull ?: 0 } ?: emptyMap(),
            reviewNote = o.text("review_note"),
            quality = int("quality"),
        )
    }
}

@Composable
fun OrgPostings(back: () -> Unit, openJob: (String) -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Hiring inbox", onBack = back, compact = false) {
        OrgGate { org, all ->
            if (org.role == "interviewer") {
                // Interviewers see their interviews, not the postings.
                LazyColumn {
                    item { OrgSwitcher(org, all) }
                    item {
                        ListItem(
                            headlineContent = { Text("Interviewers see their interviews") },
                            supportingContent = { Text("Your role shows only the candidates assigned to you.") },
                        )
                    }
                }
                // Returning here skips creating the view model, so an interviewer never triggers
                // the hiring_org_jobs call.
                return@OrgGate
            }
            // The key includes the org id, so each organisation gets its own view model and its
            // own load. The factory runs only when no view model with that key exists yet.
            val vm: PostingsViewModel = viewModel(key = "org-jobs-" + org.id) { PostingsViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            val statusFilter = rememberSaveable { mutableStateOf("all") }
            val visibleCount = rememberSaveable { mutableStateOf(20) }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                // FailedState shows a retry button, ReadyState shows the list, and anything else
                // is treated as still loading.
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the postings. Retry") } }
                    is ReadyState -> {
                        val postings = value.value
                        item {
                            // "all" keeps every posting; any other value must match the status exactly.
                            Row(Modifier.padding(horizontal = 16.dp)) {
                                (listOf("all") + postings.map { it.status }.distinct()).forEach { s ->
                                    FilterChip(selected = statusFilter.value == s, onClick = { statusFilter.value = s; visibleCount.value = 20 },
                                        label = { Text(s.replaceFirstChar { it.uppercase() }) }, modifier = Modifier.padding(end = 8.dp))
                                }
                            }
                        }
                        val filtered = postings.filter { statusFilter.value == "all" || it.status == statusFilter.value }
                        if (filtered.isEmpty()) {
                            // Tells apart an organisation with no postings at all from a filter
                            // that matches none.
                            item { ListItem(headlineContent = { Text(if (postings.isEmpty()) "No postings yet" else "No ${statusFilter.value} postings") }) }
                        }
                        // The count is the filtered total, not the rows shown: 45 matches show "45
                        // postings" with 20 rows drawn.
                        item { Text("${filtered.size} postings", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelMedium) }
                        // Keying by id lets rows keep their identity when the filter or page size
                        // changes.
                        items(filtered.take(visibleCount.value), key = { it.id }) { p ->
                            ListItem(
                                headlineContent = { Text(p.title) },
                                overlineContent = { Text(p.status.replace('_', ' ')) },
                                supportingContent = {
                                    Text(listOfNotNull(p.location, p.workMode, "${p.total} applicants",
                                        p.idle.takeIf { it > 0 }?.let { "$it waiting" }).joinToString(" · "))
                                },
                                modifier = Modifier.fillMaxWidth().clickable { openJob(p.id) },
                            )
                        }
                        // With 45 filtered postings the limit goes 20, 40, 60, and the button
                        // disappears after the second tap.
                        if (filtered.size > visibleCount.value) {
                            item { TextButton(onClick = { visibleCount.value += 20 }) { Text("Show more") } }
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
