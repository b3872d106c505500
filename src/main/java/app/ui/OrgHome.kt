/*
 * Builds the organisation hub. OrgGate loads the member's organisations through OrgListViewModel,
 * picks the active one using ActiveOrg, and hands it to screens such as OrgHome. OrgHome shows
 * OrgSwitcher, any pending join requests from JoinRequestsViewModel, and the tool sections from
 * orgHomeSections. Each tool key goes through orgToolPaths to a web path, then to the OrgModule
 * link with that path. ActiveOrg is process-wide state, so a chip click in the switcher recomposes
 * every gate that collects it.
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
import app.feature.Navigator
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

// The org hub's home (OrgModule's OrgHome), written from its callers: the member's organisations
// (my_orgs, as JobRepository.getMyOrgs reads them, switched as showOrgSelector does), the tools
// that the member's role and the organisation's kind open (the sections of app/state/
// OrganisationScreens.kt's OrganisationScreen, another version over PortalViewModel, left out),
// and the pending join requests (FetchJoinRequestsJob) that an owner or admin approves or
// declines with org_join_decide (OrgApi.decideOrgJoin's call).

/** The chosen organisation, shared by the org screens (showOrgGate and showOrgSelector read it). */
object ActiveOrg {
    /**
     * Set by OrgSwitcher. A null value means no explicit choice, and gates then fall back to the
     * first organisation.
     */
    val selectedIdState = MutableStateFlow<String?>(null)
    /**
     * Read-only view of the same flow, for collectors.
     */
    val selectedId: StateFlow<String?> get() = selectedIdState
}

/** The organisations the user belongs to (my_orgs). */
class OrgListViewModel(private val rest: SupabaseRestClient) : ViewModel() {
    /**
     * Replaced by ReadyState holding the parsed list, or by FailedState if the call throws.
     */
    val orgs = MutableStateFlow<LoadState<List<OrgMembership>>>(LoadingState)

    init { load() }

    fun load() = viewModelScope.launch {
        // parseOrgs itself doesn't throw on bad shapes: a non-array reply becomes an empty list,
        // which the gate shows as no organisation.
        orgs.value = runCatching { parseOrgs(rest.callRpc("my_orgs", readOnly = true)) }
            .fold({ ReadyState(it) }, { FailedState(it) })
    }

    /**
     * parseOrgs uses no instance state, so it can be called as OrgListViewModel.parseOrgs.
     */
    companion object {
        /** Rows without an id are dropped; a missing role reads as "viewer". */
        fun parseOrgs(data: Any?): List<OrgMembership> = (data as? JsonArray).orEmpty().mapNotNull { row ->
            val o = row as? JsonObject ?: return@mapNotNull null
            // verified is false when is_verified is absent or not readable as a boolean. kind,
            // tier and verifiedUntil stay null when missing.
            OrgMembership(
                id = o.text("id") ?: return@mapNotNull null,
                name = o.text("name") ?: "Organisation",
                role = o.text("role") ?: "viewer",
                kind = o.text("kind"),
                verified = (o["is_verified"] as? JsonPrimitive)?.booleanOrNull ?: false,
                tier = o.text("tier"),
                verifiedUntil = o.text("verified_until"),
            )
        }
    }
}

/**
 * Returns the primitive's content, or null when the key is missing, holds an object or array, or
 * is JSON null. Numbers and booleans come back as text, e.g. 5 gives "5". The other org screens in
 * this package parse with it as well.
 */
internal fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

/** An organisation's pending join requests, which its owner or admin decides. */
class JoinRequestsViewModel(private val container: AppContainer, private val org: OrgMembership) : ViewModel() {
    /**
     * Empty until the first load finishes, and it stays empty for non-admin roles.
     */
    internal val requests = MutableStateFlow<List<JoinRequest>>(emptyList())

    /**
     * load is a suspend function, so the first fetch is launched here.
     */
    init { viewModelScope.launch { load() } }

    /**
     * The RPC and the reload share one runCatching. If org_join_decide throws, the reload is
     * skipped and the error is discarded, leaving the list as it was. An approved request is sent
     * with the role recruiter.
     */
    internal fun decide(request: JoinRequest, approve: Boolean) = viewModelScope.launch {
        runCatching {
            container.restClient().callRpc("org_join_decide", SupabaseRestClient.buildJsonObject(
                "p_request" to request.id, "p_approve" to approve, "p_role" to "recruiter",
            ))
            // Refetches the list so it reflects the decision as the server now reports it.
            load()
        }
    }

    private suspend fun load() {
        // Non-admin roles return before any fetch, so requests keeps its current value.
        if (org.role !in OrgRoles.adminRoles) return
        // Rows without an id are skipped, and a missing email shows as an empty string.
        requests.value = (FetchJoinRequestsJob(container, org).run() as? JsonArray).orEmpty().mapNotNull { row ->
            val o = row as? JsonObject ?: return@mapNotNull null
            JoinRequest(o.text("id") ?: return@mapNotNull null, o.text("email") ?: "", o.text("title"), o.text("message"), o.text("created_at"))
        }
    }
}

/** Resolves the active organisation, showing loading, error or "no organisation" before [content]. */
@Composable
fun OrgGate(content: @Composable (OrgMembership, List<OrgMembership>) -> Unit) {
    val container = LocalAppContainer.current
    // Every gate uses the same key, so gates under one ViewModel store owner share one list view
    // model and one load.
    val vm: OrgListViewModel = viewModel(key = "org-gate") { OrgListViewModel(container.restClient()) }
    val state by vm.orgs.collectAsState()
    val selectedId by ActiveOrg.selectedId.collectAsState()
    val all = state.data()
    // Prefers the membership whose id matches the selection. A null selection, or one no longer in
    // the list, falls back to the first membership.
    val active = all?.let { it.firstOrNull { o -> o.id == selectedId } ?: it.firstOrNull() }
    when {
        // Order matters: failure is checked first, then missing data means loading, then a list
        // with no active entry means no organisation.
        state is FailedState -> TextButton(onClick = { vm.load() }) { Text("Couldn't load your organisations. Retry") }
        all == null -> Text("Loading…", Modifier.padding(16.dp))
        active == null -> ListItem(
            headlineContent = { Text("You're not part of an organisation") },
            supportingContent = { Text("Recruiter tools appear here once you're an active member of a verified organisation. Ask your admin to invite you, or register your organisation.") },
        )
        else -> content(active, all)
    }
}

/** The active organisation among the member's, and its role; with one organisation there is nothing to switch to. */
@Composable
fun OrgSwitcher(org: OrgMembership, all: List<OrgMembership>) {
    // Clicking a chip writes its id into ActiveOrg, and every collecting gate then picks that
    // organisation.
    Row(Modifier.padding(horizontal = 16.dp)) {
        all.forEach { o ->
            FilterChip(selected = o.id == org.id, onClick = { ActiveOrg.selectedIdState.value = o.id },
                label = { Text(o.name) }, enabled = all.size > 1, modifier = Modifier.padding(end = 8.dp))
        }
    }
    Text(OrgRoles.roleLabel(org.role), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall)
}

/** Section titles and the tool keys each shows, for the member's role and organisation kind. */
fun orgHomeSections(membership: OrgMembership): List<Pair<String, List<String>>> {
    // For example, an interviewer at a company gets Hiring: interviews (plus approvals if that
    // role is in managerRoles), Talent: referrals, You, and Organisation: storage and
    // verification.
    val isRestricted = membership.role == "interviewer"
    return listOf(
        "Hiring" to buildList {
            if (!isRestricted) add("inbox")
            add("interviews")
            if (membership.role != "interviewer") add("assessments")
            if (!isRestricted) { add("question_bank"); add("analytics"); add("integrity"); add("checkins") }
            // approvals is open to the manager roles and to recruiters.
            if (membership.role in OrgRoles.managerRoles || membership.role == "recruiter") add("approvals")
        },
        "Talent" to buildList {
            if (!isRestricted) {
                add("talent")
                // students needs an institute and placement needs an institute or a company; other
                // kinds get neither.
                if (membership.kind == "institute") add("students")
                if (membership.kind == "institute" || membership.kind == "company") add("placement")
                add("unlocked")
                add("introductions")
            }
            // referrals is outside the restriction, so every role sees it.
            add("referrals")
        },
        "You" to listOf("availability", "staff_card"),
        "Organisation" to buildList {
            // team, activity, billing and developers need an admin role; storage and verification
            // show for every role.
            if (membership.role in OrgRoles.adminRoles) { add("team"); add("activity") }
            add("storage")
            add("verification")
            if (membership.role in OrgRoles.adminRoles) { add("billing"); add("developers") }
        },
    ).filter { (_, items) -> items.isNotEmpty() }
}

/** The web path of the org hub entry each tool key stands for. */
private val orgToolPaths = mapOf(
    "inbox" to "/org/hiring", "interviews" to "/org/hiring/interviews", "assessments" to "/org/assessments",
    "question_bank" to "/org/question-bank", "analytics" to "/org/analytics", "integrity" to "/org/integrity",
    "checkins" to "/org/hiring/checkins", "talent" to "/org/talent", "students" to "/org/students",
    "placement" to "/org/placement", "unlocked" to "/org/unlocked", "introductions" to "/org/introductions",
    "referrals" to "/org/referrals", "availability" to "/org/availability", "staff_card" to "/org/cards",
    "team" to "/org/team", "activity" to "/org/activity", "storage" to "/org/storage",
    "verification" to "/org/apply", "billing" to "/org/billing", "developers" to "/org/developers",
    "approvals" to "/org/hiring/approvals",
)

@Composable
fun OrgHome(nav: Navigator) {
    // Captured here so the view model factory below can build JoinRequestsViewModel with it.
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Organisation", onBack = nav::back, compact = false) {
        OrgGate { org, all ->
            val vm: JoinRequestsViewModel = viewModel(key = "org-joinreq-" + org.id) { JoinRequestsViewModel(container, org) }
            val requests by vm.requests.collectAsState()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                // The header and rows appear only when the list is non-empty, which never happens
                // for non-admin roles.
                if (requests.isNotEmpty()) {
                    item { Text("Join requests", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                    items(requests, key = { "jr-" + it.id }) { r ->
                        ListItem(
                            headlineContent = { Text(r.email) },
                            supportingContent = { Text(listOfNotNull(r.title, r.message).joinToString(" · ")) },
                            trailingContent = {
                                Row {
                                    // Both buttons launch decide. The row stays until a successful
                                    // call's reload returns a list without it.
                                    TextButton(onClick = { vm.decide(r, false) }) { Text("Decline") }
                                    TextButton(onClick = { vm.decide(r, true) }) { Text("Approve") }
                                }
                            },
                        )
                    }
                }
                // For each section, keys map to a path through orgToolPaths and then to the first
                // OrgModule link with that webPath. A key whose path matches no link is dropped,
                // so a header can show with fewer rows.
                orgHomeSections(org).forEach { (title, keys) ->
                    item { Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                    // webPath!! holds because each entry matched a non-null path from
                    // orgToolPaths. The map's paths are all distinct, so the LazyColumn keys don't
                    // clash.
                    items(keys.mapNotNull { k -> OrgModule.links.firstOrNull { it.webPath == orgToolPaths[k] } }, key = { it.webPath!! }) { e ->
                        ListItem(
                            headlineContent = { Text(e.label) },
                            supportingContent = { Text(e.description) },
                            modifier = Modifier.fillMaxWidth().clickable { nav.openRoute(e.route) },
                        )
                    }
                }
            }
        }
    }
}
