/*
 * Shows an organisation's team, activity log and unlocked candidates, all from one portal load.
 * TeamViewModel loads through OrgPortalLoader and parses with OrgPortalParser into an OrgPortal.
 * It runs member updates and invites through act, which clears the message, runs the RPC, records
 * any failure text and then reloads, so each change is followed by a fresh load. OrgTeam,
 * OrgActivity and OrgUnlocked each create their own TeamViewModel under a distinct key, so each
 * screen loads separately. Member and invite controls appear only for roles in
 * OrgRoles.adminRoles.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import app.data.remote.AppContainer
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Team & seats (OrgModule's OrgTeam), written from its callers: the organisation's seats, members
// and pending invites from org_portal (OrgPortalLoader, OrgPortalParser), as app/ui/PortalLambda.kt's
// kind 0 lists them; an owner or admin changes a member's role or access (org_member_update, the call
// of OrgApi.updateOrgMember) and invites by e-mail (org_invite, the call of InviteRequest.kt's
// inviteAction; both wait for OrgApi's parsers).

/** One organisation's portal: seats, team and invites. */
class TeamViewModel(private val container: AppContainer, private val org: OrgMembership) : ViewModel() {
    val state = MutableStateFlow<LoadState<OrgPortal>>(LoadingState)
    val message = MutableStateFlow<String?>(null)
    /**
     * A getter, so restClient() is called on every use instead of being kept.
     */
    private val rest: SupabaseRestClient get() = container.restClient()

    init { load() }

    fun load() = viewModelScope.launch {
        // Loading or parsing errors become FailedState; LoadingState is never set again, so on a
        // reload the old portal stays shown until the new one is ready.
        state.value = runCatching { OrgPortalParser.parse(OrgPortalLoader(container, org).load()) }
            .fold({ ReadyState(it) }, { FailedState(it) })
    }

    /** Disabling is how a member is removed. */
    fun updateMember(userId: String, role: String, active: Boolean) = act {
        // The role and status are always sent together, so disabling sends the current role with
        // "disabled", and a role change sends the member's current status.
        rest.callRpc("org_member_update", SupabaseRestClient.buildJsonObject(
            "p_org" to org.id, "p_user" to userId, "p_role" to role, "p_status" to if (active) "active" else "disabled",
        ))
    }

    /** A blank title is sent as null. */
    fun invite(email: String, role: String, title: String?) = act {
        rest.callRpc("org_invite", SupabaseRestClient.buildJsonObject(
            "p_org" to org.id, "p_email" to email.trim().lowercase(), "p_role" to role,
            "p_title" to title?.trim()?.takeIf { it.isNotBlank() },
        ))
        // Reached only if the RPC did not throw, so a failure never shows "Invite sent".
        message.value = "Invite sent to ${email.trim().lowercase()}"
    }

    /**
     * The order matters: the old message is cleared first, a failure sets its own text or the
     * fallback, and load runs whether or not the block succeeded, so the list always reflects the
     * server after an action.
     */
    private fun act(block: suspend () -> Unit) = viewModelScope.launch {
        message.value = null
        runCatching { block() }.onFailure { message.value = it.message ?: "Couldn't save. Try again." }
        load()
    }
}

@Composable
fun OrgTeam() {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Team & seats", compact = false) {
        OrgGate { org, all ->
            val vm: TeamViewModel = viewModel(key = "org-team-" + org.id) { TeamViewModel(container, org) }
            val state by vm.state.collectAsState()
            val message by vm.message.collectAsState()
            // Admin comes from this membership's role, not from the loaded portal.
            val admin = org.role in OrgRoles.adminRoles
            // Used below so an admin gets no controls on their own row.
            val selfId = container.sessionManager.currentUserId()
            // Drawn above the list, outside the LazyColumn, so it stays visible while scrolling.
            message?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary) }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the team. Retry") } }
                    is ReadyState -> {
                        val portal = value.value
                        item {
                            // With no seat limit it reads "3 seats used"; with a limit of 5 it
                            // reads "3 of 5 seats used".
                            Text(portal.seats?.let { "${portal.seatsUsed} of $it seats used" } ?: "${portal.seatsUsed} seats used",
                                Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                            if (portal.domains.isNotEmpty()) Text("Work e-mail domains: " + portal.domains.joinToString(", "), Modifier.padding(horizontal = 16.dp))
                        }
                        // userId is the key, so each member must appear only once in the team
                        // list.
                        items(portal.team, key = { it.userId }) { m ->
                            ListItem(
                                headlineContent = { Text(m.name) },
                                supportingContent = { Text(listOfNotNull(m.email, m.title, OrgRoles.roleLabel(m.role), m.status.takeIf { it != "active" }).joinToString(" · ")) },
                                // The owner and the admin's own row can't be changed here.
                                trailingContent = if (admin && m.userId != selfId && m.role != "owner") {
                                    { MemberActions(m) { role, active -> vm.updateMember(m.userId, role, active) } }
                                } else null,
                            )
                        }
                        if (portal.invites.isNotEmpty()) {
                            item { Text("Pending invites", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                            // The "inv-" prefix keeps invite keys from clashing with member userId
                            // keys in the same LazyColumn.
                            items(portal.invites, key = { "inv-" + it.token }) { inv ->
                                ListItem(headlineContent = { Text(inv.email) }, supportingContent = { Text(OrgRoles.roleLabel(inv.role)) })
                            }
                        }
                        // Passes the ViewModel's invite, whose outcome appears in the message
                        // above the list.
                        if (admin) item { InviteForm(vm::invite) }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

/** A member's role menu and the switch between active and disabled. */
@Composable
private fun MemberActions(member: TeamMember, update: (String, Boolean) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Row {
        Box {
            TextButton(onClick = { open = true }) { Text("Role") }
            DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                // Picking a role keeps the member's current active state; picking the role they
                // already have still sends an update.
                OrgPortalParser.ROLES.forEach { role ->
                    DropdownMenuItem(text = { Text(OrgRoles.roleLabel(role)) }, onClick = { open = false; update(role, member.status == "active") })
                }
            }
        }
        // Toggling keeps the current role; any status other than exactly "active" shows Enable.
        if (member.status == "active") TextButton(onClick = { update(member.role, false) }) { Text("Disable") }
        else TextButton(onClick = { update(member.role, true) }) { Text("Enable") }
    }
}

/** Invites a colleague by work e-mail in a role; recruiter is the default role. */
@Composable
private fun InviteForm(invite: (String, String, String?) -> Unit) {
    // Held with remember, so the form's contents are lost when the screen is recreated.
    var email by remember { mutableStateOf("") }
    var title by remember { mutableStateOf("") }
    var role by remember { mutableStateOf("recruiter") }
    var error by remember { mutableStateOf<String?>(null) }
    Text("Invite a colleague", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
    // Editing the e-mail clears the error, so it shows only until the next change.
    OutlinedTextField(email, { email = it; error = null }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        label = { Text("Work e-mail") }, singleLine = true, isError = error != null,
        supportingText = error?.let { { Text(it) } })
    OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Job title") }, singleLine = true)
    LazyRow(Modifier.padding(horizontal = 16.dp)) {
        items(OrgPortalParser.ROLES) { r ->
            FilterChip(selected = role == r, onClick = { role = r }, label = { Text(OrgRoles.roleLabel(r)) }, modifier = Modifier.padding(end = 8.dp))
        }
    }
    // Validation trims the e-mail, and invite trims it again. Both text fields are cleared as soon
    // as invite is called, before the server answers, while the chosen role stays.
    Button(onClick = {
        if (!OrgPortalParser.EMAIL_PATTERN.matches(email.trim())) error = "Enter a work e-mail like name@company.com"
        else { invite(email, role, title); email = ""; title = "" }
    }, modifier = Modifier.padding(16.dp)) { Text("Send invite") }
}

/**
 * The org activity log (OrgModule's OrgActivity): who viewed, unlocked or asked for what, newest
 * first, from org_portal's activity (OrgPortalParser.ACTION_LABELS names each action); the empty
 * text is app/campaigns/OrganisationScreens.kt's ActivityLogScreen's.
 */
@Composable
fun OrgActivity(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Activity log", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: TeamViewModel = viewModel(key = "org-act-" + org.id) { TeamViewModel(container, org) }
            val state by vm.state.collectAsState()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the activity. Retry") } }
                    is ReadyState -> {
                        if (value.value.activity.isEmpty()) item { Text("Recorded actions for this organisation will appear here.", Modifier.padding(16.dp)) }
                        // Actions missing from ACTION_LABELS show their code with underscores as
                        // spaces, so "profile_viewed" shows "profile viewed"; a cost of 5 shows "5
                        // credits".
                        items(value.value.activity) { row ->
                            ListItem(
                                headlineContent = { Text(OrgPortalParser.ACTION_LABELS[row.action] ?: row.action.replace('_', ' ')) },
                                supportingContent = { Text(listOfNotNull(row.member, row.candidate, row.cost?.let { "$it credits" }, row.at).joinToString(" · ")) },
                            )
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

/**
 * Unlocked & contacts (OrgModule's OrgUnlocked): the candidate profiles the organisation unlocked
 * and its requests to connect, from org_portal's unlocked and contacts (OrgPortalParser); a profile
 * row opens the person.
 */
@Composable
fun OrgUnlocked(back: () -> Unit, openRequests: () -> Unit, openProfile: (String) -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Unlocked & contacts", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: TeamViewModel = viewModel(key = "org-unlocked-" + org.id) { TeamViewModel(container, org) }
            val state by vm.state.collectAsState()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load. Retry") } }
                    is ReadyState -> {
                        val portal = value.value
                        item { Text("Unlocked profiles", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                        if (portal.unlocked.isEmpty()) item { Text("No profiles unlocked yet.", Modifier.padding(horizontal = 16.dp)) }
                        // The "u-" and "c-" prefixes keep unlocked and contact keys distinct
                        // within the same LazyColumn. Status underscores become spaces, and the
                        // expiry keeps its first ten characters.
                        items(portal.unlocked, key = { "u-" + it.candidate }) { u ->
                            ListItem(
                                headlineContent = { Text(u.name ?: u.code ?: "Candidate") },
                                supportingContent = { Text(listOfNotNull(u.headline, u.status.replace('_', ' '), u.expiresAt?.let { "until " + it.take(10) }).joinToString(" · ")) },
                                modifier = Modifier.fillMaxWidth().clickable { openProfile(u.candidate) },
                            )
                        }
                        item { Text("Contact requests", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                        if (portal.contacts.isEmpty()) item { Text("No contact requests yet.", Modifier.padding(horizontal = 16.dp)) }
                        // Every contact row opens the same requests screen rather than a single
                        // request; the status's first letter is capitalised, so "pending" shows
                        // "Pending".
                        items(portal.contacts, key = { "c-" + it.id }) { r ->
                            ListItem(
                                headlineContent = { Text(r.candidateName ?: "Candidate") },
                                supportingContent = { Text(listOfNotNull(r.job, r.status.replaceFirstChar { it.uppercase() }).joinToString(" · ")) },
                                modifier = Modifier.fillMaxWidth().clickable { openRequests() },
                            )
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
