/*
 * Builds the alumni screen's Compose pieces from AlumniCampusViewModel state: a switch between the
 * directory and requests tabs, a campus picker with join entries, a searchable roster whose rows
 * can start a request, and the dialog bodies that send requests, join or leave a directory, and
 * act on requests. The screen owns the MutableState holders passed in (tab, viewingRosterOrg,
 * viewingRequestTarget, note, expanded, confirmShare), and these composables write to them.
 * Setting viewingRequestTarget or viewingRosterOrg to a value opens the matching dialog, and
 * setting it back to null closes it. Every server action is a plain vm call from a click, so
 * nothing here waits for its result.
 */
package alumni.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.feature.Navigator
import app.journey.ui.rememberSnackbarHostState
import app.ui2.AsyncViewModel
import app.ui2.CacheUi
import app.ui2.CachedLoader
import app.ui3.ButtonBar
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.AlumniEligible
import com.fenlelix.onecareer.feature.campus.AlumniRequest
import com.fenlelix.onecareer.feature.campus.AlumniRoute
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.MyAlumni
import kotlinx.coroutines.flow.StateFlow

// The pieces AlumniScreen calls, in their plainest working form: the directory of the picked
// college, the caller's requests, and the connect, join and share dialogs' contents.

/** The route's form of [AlumniScreen], as CampusFeature registers it. */
@Composable
fun AlumniScreen(nav: Navigator, alumniRoute: AlumniRoute) = AlumniScreen(alumniRoute.tab, alumniRoute.request, nav)

/**
 * Exposes a loader's uiState under the name state, so callers can collect it with collectAsState
 * like any other StateFlow.
 */
val <T : Any> CachedLoader<T>.state: StateFlow<CacheUi<T>> get() = uiState

/** The snackbar host that shows the view model's messages. */
@Composable
fun resolveRegistrationState(viewModel: AsyncViewModel) = rememberSnackbarHostState(viewModel)

/**
 * tab.value picks the view. "requests" lists the request cards and returns early; any other value
 * shows the campus picker, the join entries, the search field and the directory rows. pendingCount
 * only changes the tab's label: 3 gives "Requests (3)" and 0 gives plain "Requests".
 */
@Composable
fun ColumnScope.AlumniScreenContent(
    pendingCount: Int,
    my: CacheUi<MyAlumni>,
    reqUi: CacheUi<List<AlumniRequest>>,
    tab: MutableState<String>,
    campusId: String?,
    selected: String?,
    viewingRosterOrg: MutableState<AlumniEligible?>,
    viewingRequestTarget: MutableState<AlumniRow?>,
    styles: ColorScheme,
    nav: Navigator,
    vm: AlumniCampusViewModel,
    eligList: MyAlumni?,
    selection: String?,
    campusPickerOptions: List<Pair<String, String>>,
) {
    val directory by vm.directory.collectAsState()
    Row {
        TextButton(onClick = { tab.value = "directory" }) { Text("Directory") }
        TextButton(onClick = { tab.value = "requests" }) { Text(if (pendingCount > 0) "Requests ($pendingCount)" else "Requests") }
    }
    // The requests tab ends the composable here, so the picker, search and roster below are not
    // drawn.
    if (tab.value == "requests") {
        // Only the card whose id equals selection is passed expand = true.
        reqUi.data.orEmpty().forEach { renderRequestCard(it, "", vm, expand = it.id == selection) }
        // A null list and an empty list both show the empty message.
        if (reqUi.data.isNullOrEmpty()) Text("No requests yet.")
        return
    }
    // Picking a campus passes its id to vm.pickCampus, and campusId marks the current choice among
    // the option pairs.
    ButtonBar(campusPickerOptions, campusId, onSelected = vm::pickCampus)
    eligList?.eligible.orEmpty().forEach { e ->
        TextButton(onClick = { viewingRosterOrg.value = e }) {
            // The profile label appears only when the member's status is exactly "active"; no
            // member, or any other status, gives the join label. Either button opens the join
            // dialog through viewingRosterOrg.
            Text(if (e.member?.status == "active") "Your alumni profile at ${e.name}" else "Join ${e.name}'s alumni directory")
        }
    }
    // The view model holds the query: each keystroke goes to vm.search, and the field shows
    // whatever value the flow holds.
    val query by vm.query.collectAsState()
    OutlinedTextField(query, vm::search, label = { Text("Search alumni") }, singleLine = true)
    // The count line and the rows appear only once a directory has loaded.
    directory?.let { Text("${it.total} alumni of ${it.institution}") }
    directory?.rows.orEmpty().forEach { row ->
        renderAlumniRowCard(row, canRequest = !row.isMe && row.request == null && selected != null) {
            viewingRequestTarget.value = row
        }
    }
}

/**
 * Draws one roster row. The line under the headline joins the class year and the branch with a
 * middle dot: 2019 and "CSE" give "Class of 2019 · CSE", one of them alone gives just that part,
 * and neither gives an empty line.
 */
@Composable
fun ColumnScope.AlumniRowCardContent(canRequest: Boolean, row: AlumniRow, onRequest: () -> Unit) {
    Text(row.name)
    row.headline?.let { Text(it) }
    Text(listOfNotNull(row.graduationYear?.let { "Class of $it" }, row.branch).joinToString(" \u00b7 "))
    if (canRequest) Button(onClick = onRequest) { Text("Connect") }
    // This status line and the Connect button do not appear together, because AlumniScreenContent
    // passes canRequest = false whenever a request exists.
    row.request?.let { Text("Request ${it.status}") }
}

@Composable
fun ColumnScope.ConnectDialogContent(
    shareEmail: MutableState<Boolean>,
    campusId: String?,
    note: MutableState<String>,
    vm: AlumniCampusViewModel,
    row: AlumniRow,
    viewingRequestTarget: MutableState<AlumniRow?>,
) {
    // alumni_connect_request carries no e-mail: it is shared once the request is accepted.
    OutlinedTextField(note.value, { note.value = it }, label = { Text("Message") })
    // With no campus the request is not sent, but the dialog still closes, because clearing
    // viewingRequestTarget is what dismisses it.
    Button(onClick = {
        if (campusId != null) vm.connect(campusId, row, note.value)
        viewingRequestTarget.value = null
    }) { Text("Send request") }
}

@Composable
fun ColumnScope.JoinDialogContent(
    department: MutableState<String>,
    city: MutableState<String>,
    bio: MutableState<String>,
    active: Boolean,
    selectedCampusId: String?,
    eligible: AlumniEligible,
    organization: MutableState<String>,
    graduationYear: MutableState<String>,
    vm: AlumniCampusViewModel,
    onClose: () -> Unit,
) {
    // alumni_optin keeps the graduation year, the branch (the department) and what the alumnus offers.
    val referrals = rememberSaveable(eligible.orgId) { mutableStateOf(eligible.member?.offersReferrals == true) }
    // Both offer flags start from the member's saved values. They are keyed by orgId, so opening
    // another directory resets them instead of carrying over the last one's ticks.
    val mentoring = rememberSaveable(eligible.orgId) { mutableStateOf(eligible.member?.offersMentoring == true) }
    OutlinedTextField(graduationYear.value, { graduationYear.value = it }, label = { Text("Graduation year") })
    OutlinedTextField(department.value, { department.value = it }, label = { Text("Department") })
    CheckboxRow("I can refer juniors", referrals.value) { referrals.value = it }
    CheckboxRow("I can mentor", mentoring.value) { mentoring.value = it }
    // A year that does not parse, such as "20x4", is passed to vm.join as null. The dialog closes
    // right after the call.
    Button(onClick = {
        vm.join(eligible, graduationYear.value.toIntOrNull(), department.value, referrals.value, mentoring.value)
        onClose()
    }) { Text(if (active) "Save" else "Join") }
    // Only an active member gets the leave button; for anyone else the main button reads "Join".
    if (active) {
        TextButton(onClick = {
            vm.leave(eligible)
            onClose()
        }) { Text("Leave the directory") }
    }
}

/**
 * A collapsed card shows only the other party's name and "org · status".
 */
@Composable
fun ColumnScope.RequestCardContent(
    request: AlumniRequest,
    colorScheme: ColorScheme,
    vm: AlumniCampusViewModel,
    busy: MutableState<Boolean>,
    currentUserId: String,
    expanded: MutableState<Boolean>,
    confirmShare: MutableState<Boolean>,
) {
    Text(request.other.name)
    Text("${request.org} \u00b7 ${request.status}", color = colorScheme.onSurfaceVariant)
    // Returning here hides the thread and all actions while the card is collapsed.
    if (!expanded.value) return
    Text(request.message)
    request.messages.forEach { Text(it.body) }
    // The actions depend on direction and status. An incoming pending request can be accepted or
    // declined, and an outgoing pending one can be withdrawn. An accepted request, in either
    // direction, gets a reply box and e-mail sharing. Any other status shows no actions.
    if (request.incoming && request.status == "pending") {
        Row {
            Button(onClick = { vm.accept(request) }) { Text("Accept") }
            TextButton(onClick = { vm.decline(request) }) { Text("Decline") }
        }
    } else if (!request.incoming && request.status == "pending") {
        TextButton(onClick = { vm.withdraw(request) }) { Text("Withdraw") }
    } else if (request.status == "accepted") {
        // The draft survives recreation and is keyed by request id, so each accepted request keeps
        // its own draft.
        val reply = rememberSaveable(request.id) { mutableStateOf("") }
        OutlinedTextField(reply.value, { reply.value = it }, label = { Text("Write a message") })
        Row {
            // Send is disabled for blank text. The field is cleared straight after vm.message is
            // called.
            Button(onClick = {
                vm.message(request, reply.value)
                reply.value = ""
            }, enabled = reply.value.isNotBlank()) { Text("Send") }
            // This only raises the confirm step; the share itself happens in ShareEmailActions.
            TextButton(onClick = { confirmShare.value = true }) { Text("Share my e-mail") }
        }
    }
}

/**
 * Both buttons reset confirmShare to false; only Share calls vm.share first.
 */
@Composable
fun ColumnScope.ShareEmailActions(confirmShare: MutableState<Boolean>, vm: AlumniCampusViewModel, request: AlumniRequest) {
    TextButton(onClick = { confirmShare.value = false }) { Text("Cancel") }
    Button(onClick = {
        vm.share(request)
        confirmShare.value = false
    }) { Text("Share") }
}
