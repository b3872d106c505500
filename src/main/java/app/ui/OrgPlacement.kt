/*
 * Serves both sides of campus placement: a college's drives and student roster, a company's drive
 * invitations, and one drive's detail with its registrations and announcements. Every screen
 * builds a PlacementViewModel around its own fetch lambda, keyed by the organisation or drive id,
 * so the same class backs four separate loads. Each change goes through act or tell, which run the
 * call, store the outcome text in message, and then reload the payload, so lists show the server's
 * state after every change. Payloads stay untyped JsonObjects read through rows and count, which
 * turn missing or malformed fields into an empty list or zero.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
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
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.ai.chat.SupabaseRestClient
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.org.OrgDriveRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

// Placement & campus drives (OrgModule's OrgPlacement and OrgDrive), written from their callers:
// the college's roster counts and drives from LoadPlacementOverview (read as
// app/meet/JsonResponseMapper.kt's drive-roster branch reads it), and one drive with its
// registrations from PlacementDriveDetailFetch (read as app/ui/DriveJsonParser.kt's driveParser).

/** Loads one placement payload through the fetch OrgViewModelFactory pairs with it. */
class PlacementViewModel(private val fetch: suspend () -> Any?) : ViewModel() {
    /**
     * Holds the whole payload. Each screen picks out its own keys, such as roster, drives, drive,
     * counts, registrations or messages.
     */
    val state = MutableStateFlow<LoadState<JsonObject>>(LoadingState)

    /**
     * The payload loads as soon as the view model exists.
     */
    init { load() }

    fun load() = viewModelScope.launch {
        // A result that is not an object becomes an empty object, so the screens show their empty
        // texts instead of failing. Only a thrown fetch gives FailedState.
        state.value = runCatching { fetch() as? JsonObject ?: JsonObject(emptyMap()) }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    /** Runs one placement RPC (placement_drive_status, placement_registration_set), then reloads. */
    fun act(call: suspend () -> Unit) = viewModelScope.launch {
        // A success sets message to null, which clears an earlier error. A failure shows the
        // exception's message, or "Couldn't save" when it has none.
        message.value = runCatching { call() }.exceptionOrNull()?.let { it.message ?: "Couldn't save" }
        // The reload runs even after a failure, so the screen shows the server's current state.
        load()
    }

    /** What the last [tell] did: its own line, or the server's refusal. */
    val message = MutableStateFlow<String?>(null)

    /** Runs one OrgApi call (roster invite, the company's answer) and tells its outcome, then reloads. */
    fun tell(call: suspend () -> String) = viewModelScope.launch {
        // Unlike act, a success shows the text the call returns. A failure shows the exception's
        // message, or "Couldn't save".
        message.value = runCatching { call() }.getOrElse { it.message ?: "Couldn't save" }
        load()
    }
}

/**
 * Gives an empty list for a null receiver, a missing key or a value that is not an array. Array
 * entries that are not objects are skipped.
 */
private fun JsonObject?.rows(key: String) = (this?.get(key) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
/**
 * Gives 0 for a null receiver, a missing key or a value that is not an int. A value of 12 or "12"
 * gives 12, while "1.5" gives 0.
 */
private fun JsonObject?.count(key: String) = (this?.get(key) as? JsonPrimitive)?.intOrNull ?: 0

/** The statuses an officer may move a drive or a registration to (placement_drives/placement_registrations checks). */
private val driveStatuses = listOf("open", "closed", "completed", "cancelled")
/**
 * The buttons below leave out the current status, so each drive or registration offers only moves
 * to a different status.
 */
private val registrationStatuses = listOf("shortlisted", "offered", "rejected")

@Composable
fun OrgPlacement(openDrive: (String) -> Unit) {
    // The card title is the same for both sides. Only the list inside changes.
    SwipeActionCard(title = "Placement & campus drives", compact = false) {
        // A kind of "company" gets the company view. Every other kind, including a missing one,
        // gets the college view.
        OrgGate { org, all ->
            if (org.kind == "company") CompanyDrives(org, all, openDrive) else CollegeDrives(org, all, openDrive)
        }
    }
}

/** The college's side: roster counts and drives, and for its placement cell the roster with its invites. */
@Composable
private fun CollegeDrives(org: OrgMembership, all: List<OrgMembership>, openDrive: (String) -> Unit) {
    val container = LocalAppContainer.current
    // Keyed by organisation, so switching organisation runs a new overview load.
    val vm: PlacementViewModel = viewModel(key = "org-placement-" + org.id) { PlacementViewModel(LoadPlacementOverview(container, org)) }
    val state by vm.state.collectAsState()
    LazyColumn {
        item { OrgSwitcher(org, all) }
        when (val value = state) {
            is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the drives. Retry") } }
            is ReadyState -> {
                // When roster is missing, all three counts read 0.
                val roster = value.value["roster"] as? JsonObject
                item {
                    // For example, a roster of {consented: 40, invited: 10, declined: 2} reads
                    // "Roster: 40 students, 10 invited, 2 declined".
                    Text("Roster: ${roster.count("consented")} students, ${roster.count("invited")} invited, ${roster.count("declined")} declined",
                        Modifier.padding(16.dp))
                }
                // Drives keep the payload's order. Each row shows its consented-independent counts
                // of registered and placed students, which default to 0.
                val drives = value.value.rows("drives")
                if (drives.isEmpty()) item { Text("No drives yet", Modifier.padding(16.dp)) }
                // A tap opens the drive only when the row has an id. A missing status is shown as
                // draft.
                items(drives, key = { it.text("id").orEmpty() }) { d ->
                    ListItem(
                        headlineContent = { Text(d.text("title") ?: "Campus drive") },
                        supportingContent = {
                            Text(listOfNotNull(d.text("company_name"), DriveLinkFormatter.humanize(d.text("status") ?: "draft"),
                                "${d.count("registered")} registered", "${d.count("placed")} placed").joinToString(" · "))
                        },
                        modifier = Modifier.clickable { d.text("id")?.let(openDrive) },
                    )
                }
            }
            else -> item { Text("Loading…", Modifier.padding(16.dp)) }
        }
        // The roster section is added only after the overview has loaded and its is_admin text is
        // "true". While loading or after a failure, it stays hidden.
        if ((state as? ReadyState)?.value?.text("is_admin") == "true") rosterItems(org)
    }
}

/**
 * The roster (OrgApi.listPlacementRoster's first page, read as CampusDriveMapper.parseRegistrations
 * reads it) and the invite form (OrgApi.invitePlacementRoster), its pasted e-mails split as
 * PlacementScreens' RosterScreen splits them.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.rosterItems(org: OrgMembership) {
    item { Text("Students", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
    // The roster list and the invite form share one lazy item, so they scroll and recompose as a
    // single block.
    item {
        val container = LocalAppContainer.current
        // Remembered inside this item, so the same OrgApi is used by the roster load and by every
        // invite.
        val api = remember { OrgApi(container.rest) }
        // A separate view model under its own key, so the roster reloads on its own after an
        // invite without refetching the drives.
        val vm: PlacementViewModel = viewModel(key = "org-roster-" + org.id) { PlacementViewModel { api.listPlacementRoster(org.id, "", 0) } }
        val state by vm.state.collectAsState()
        val message by vm.message.collectAsState()
        // Null while loading or after a failure. rows then gives an empty list, so no students
        // show and the form still appears.
        val roster = (state as? ReadyState)?.value
        roster.rows("rows").forEach { r ->
            ListItem(
                headlineContent = { Text(r.text("name") ?: "Student") },
                supportingContent = { Text(listOfNotNull(r.text("email_masked"), r.text("branch"), r.text("graduation_year")).joinToString(" · ")) },
                trailingContent = { Text(if (r.text("placed") == "true") "Placed" else DriveLinkFormatter.humanize(r.text("status") ?: "invited")) },
            )
        }
        // The three form fields are remembered in this item and survive the reload that follows an
        // invite.
        var pasted by remember { mutableStateOf("") }
        var branch by remember { mutableStateOf("") }
        var year by remember { mutableStateOf("") }
        val emails = pasted.split(',', ';', '\n', ' ', '\t').map { it.trim().lowercase() }
            .filter { Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}$").matches(it) }.distinct().take(500)
        OutlinedTextField(pasted, { pasted = it }, label = { Text("Student e-mails") }, modifier = Modifier.padding(horizontal = 16.dp))
        Row(Modifier.padding(horizontal = 16.dp)) {
            OutlinedTextField(branch, { branch = it }, label = { Text("Branch") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(year, { year = it }, label = { Text("Graduation year") }, singleLine = true, modifier = Modifier.weight(1f))
        }
        message?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        // Disabled until at least one address passes the filter. The label shows how many will be
        // sent.
        TextButton(enabled = emails.isNotEmpty(), onClick = {
            vm.tell {
                // A year that does not parse as an integer after trimming is sent as null. A null
                // or non-object reply makes every count read 0.
                val out = api.invitePlacementRoster(org.id, emails, branch, year.trim().toIntOrNull()) as? JsonObject
                // The pasted box is cleared only after the invite call returns without throwing,
                // so a failed invite keeps the addresses for another try.
                pasted = ""
                val unknown = (out?.get("unknown") as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
                listOfNotNull("Invited ${out.count("invited")}", out.count("already").takeIf { it > 0 }?.let { "$it already on the roster" },
                    unknown.takeIf { it.isNotEmpty() }?.let { "no account: " + it.joinToString() }).joinToString(" · ")
            }
        }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("Invite ${emails.size} students") }
    }
}

/**
 * A company's side: the colleges' drives it is invited to (company_campus_drives, read as
 * CampusDriveMapper.parseDrive reads them), answered as RegistrationReviewAction answers them:
 * accept through OrgApi.refreshRespond (RefreshCoroutine2), decline through EmailCheckStep.
 * An accepted drive opens on its registrations.
 */
@Composable
private fun CompanyDrives(org: OrgMembership, all: List<OrgMembership>, openDrive: (String) -> Unit) {
    val container = LocalAppContainer.current
    // Remembered across recompositions, so both answer buttons use one OrgApi.
    val api = remember { OrgApi(container.rest) }
    val vm: PlacementViewModel = viewModel(key = "org-campus-" + org.id) {
        // The RPC result is wrapped as {"drives": result}, so rows("drives") reads it the same way
        // as the college overview. This also means a non-array result shows as no invitations.
        PlacementViewModel { JsonObject(mapOf("drives" to container.rest.callRpc("company_campus_drives", SupabaseRestClient.params("p_org" to org.id), readOnly = true))) }
    }
    val state by vm.state.collectAsState()
    // The outcome of the last Accept or Decline is shown above the list, and it stays there across
    // the reload.
    val message by vm.message.collectAsState()
    LazyColumn {
        item { OrgSwitcher(org, all) }
        message?.let { item { Text(it, Modifier.padding(16.dp)) } }
        when (val value = state) {
            is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the campus drives. Retry") } }
            is ReadyState -> {
                val drives = value.value.rows("drives")
                if (drives.isEmpty()) item { Text("No campus invitations yet", Modifier.padding(16.dp)) }
                items(drives, key = { it.text("id").orEmpty() }) { d ->
                    val id = d.text("id").orEmpty()
                    // The company's own answer to the invitation, separate from the drive's
                    // status. When it is missing, the row reads as invited.
                    val answer = d.text("company_status")
                    // The row opens only once the company has accepted. Before that, tapping does
                    // nothing.
                    ListItem(
                        headlineContent = { Text(d.text("title") ?: "Campus drive") },
                        supportingContent = {
                            Text(listOfNotNull(d.text("institution_name"), DriveLinkFormatter.humanize(d.text("status") ?: "draft"),
                                "Company " + DriveLinkFormatter.humanize(answer ?: "invited").lowercase()).joinToString(" · "))
                        },
                        modifier = Modifier.clickable(enabled = answer == "accepted") { openDrive(id) },
                    )
                    // Answer buttons appear only while the answer is invited or requested. After
                    // the reload shows another answer, they disappear.
                    if (answer == "invited" || answer == "requested") Row(Modifier.padding(horizontal = 8.dp)) {
                        // The success text is fixed. Whether the answer took effect is shown by
                        // the reloaded company_status.
                        TextButton(onClick = { vm.tell { api.refreshRespond(id); "Accepted. You can now see registrations." } }) { Text("Accept") }
                        // Builds the step from the API and the drive id, then invokes it. If it
                        // returns without throwing, "Declined" is shown.
                        TextButton(onClick = { vm.tell { EmailCheckStep(api, id)(); "Declined" } }) { Text("Decline") }
                    }
                }
            }
            else -> item { Text("Loading…", Modifier.padding(16.dp)) }
        }
    }
}

@Composable
fun OrgDrive(route: OrgDriveRoute, back: () -> Unit, openCandidate: (String?, String) -> Unit) {
    val container = LocalAppContainer.current
    // Keyed by drive id, so each opened drive keeps its own payload.
    val vm: PlacementViewModel = viewModel(key = "org-drive-" + route.id) { PlacementViewModel(PlacementDriveDetailFetch(container, route.id)) }
    val state by vm.state.collectAsState()
    val message by vm.message.collectAsState()
    // The drive's own fields sit under "drive", apart from counts, registrations and messages.
    // While loading this is null, and the title reads "Campus drive".
    val drive = ((state as? ReadyState)?.value?.get("drive") as? JsonObject)
    SwipeActionCard(title = drive?.text("title") ?: "Campus drive", onBack = back, compact = false) {
        LazyColumn {
            // The outcome of the last status change or post. act leaves it null on success, so
            // only errors appear.
            message?.let { item { Text(it, Modifier.padding(16.dp)) } }
            when (val value = state) {
                is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("This drive isn't available. Retry") } }
                is ReadyState -> {
                    val detail = value.value
                    item {
                        // Company, role and institution are joined with " · ", and any that are
                        // missing are left out.
                        Text(listOfNotNull(drive?.text("company_name"), drive?.text("role"), detail.text("institution")).joinToString(" · "),
                            Modifier.padding(16.dp))
                        // Each entry in counts becomes the number followed by its humanized key,
                        // and the parts are joined with ", ". For example, {registered: 5,
                        // shortlisted: 2} gives two parts. A value that is not an int is shown as
                        // 0.
                        val counts = (detail["counts"] as? JsonObject).orEmpty().entries
                            .joinToString(", ") { (k, v) -> "${(v as? JsonPrimitive)?.intOrNull ?: 0} ${DriveLinkFormatter.humanize(k)}" }
                        // Shows the empty text when counts is missing or empty.
                        Text(counts.ifEmpty { "No registrations yet" }, Modifier.padding(horizontal = 16.dp))
                        // Moves the drive through placement_drive_status, as PlacementStatusCoroutine sends it.
                        if (detail.text("is_admin") == "true") Row {
                            // For example, a drive whose status is "open" offers closed, completed
                            // and cancelled. A status outside the list leaves all four buttons.
                            driveStatuses.filter { it != drive?.text("status") }.forEach { s ->
                                TextButton(onClick = { vm.act { container.rest.callRpc("placement_drive_status",
                                    SupabaseRestClient.params("p_drive" to route.id, "p_status" to s)) } }) { Text(DriveLinkFormatter.humanize(s)) }
                            }
                        }
                        Text("Registrations", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                    }
                    // Each registration row is followed by its own status buttons for admins,
                    // leaving out its current status.
                    items(detail.rows("registrations"), key = { it.text("id").orEmpty() }) { r ->
                        ListItem(
                            headlineContent = { Text(r.text("name") ?: "Student") },
                            supportingContent = {
                                Text(listOfNotNull(r.text("branch"), r.text("graduation_year"), r.text("cgpa")?.let { "CGPA $it" }).joinToString(" · "))
                            },
                            trailingContent = { Text(DriveLinkFormatter.humanize(r.text("status") ?: "registered")) },
                        )
                        // Sets the registration's status through placement_registration_set, as PlacementRegistrationUpdater sends it.
                        if (detail.text("is_admin") == "true") Row(Modifier.padding(horizontal = 8.dp)) {
                            // The registration's id and the chosen status are sent, with no offer
                            // amount.
                            registrationStatuses.filter { it != r.text("status") }.forEach { s ->
                                TextButton(onClick = { vm.act { container.rest.callRpc("placement_registration_set", SupabaseRestClient.params(
                                    "p_registration" to r.text("id"), "p_status" to s, "p_offer_ctc" to null)) } }) { Text(DriveLinkFormatter.humanize(s)) }
                            }
                        }
                    }
                    // The drive's announcements (read as DriveJsonParser reads them), posted through
                    // placement_message_post as SendPlacementMessage sends them.
                    item { Text("Announcements", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                    // The "m" prefix keeps message keys apart from registration keys, which share
                    // this LazyColumn.
                    items(detail.rows("messages"), key = { "m" + it.text("id") }) { m ->
                        ListItem(headlineContent = { Text(m.text("body").orEmpty()) }, supportingContent = { Text(m.text("author") ?: "Placement cell") })
                    }
                    // The announcement form appears only when is_admin's text is "true".
                    if (detail.text("is_admin") == "true") item {
                        // The draft is remembered in this item and survives the reload that
                        // follows a post.
                        var body by remember { mutableStateOf("") }
                        Row(Modifier.padding(horizontal = 16.dp)) {
                            OutlinedTextField(body, { body = it }, label = { Text("Announcement") }, modifier = Modifier.weight(1f))
                            // Disabled while the draft is blank. The text is trimmed and captured
                            // before the call starts, so later edits do not change what is sent.
                            TextButton(enabled = body.isNotBlank(), onClick = {
                                val text = body.trim()
                                vm.act {
                                    container.rest.callRpc("placement_message_post", SupabaseRestClient.params("p_drive" to route.id, "p_body" to text))
                                    // Cleared only after the post returns without throwing, so a
                                    // failed post keeps the draft and shows the error.
                                    body = ""
                                }
                            }) { Text("Post") }
                        }
                    }
                }
                else -> item { Text("Loading…", Modifier.padding(16.dp)) }
            }
        }
    }
}
