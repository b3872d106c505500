/*
 * Builds the alumni screen from an AlumniCampusViewModel: the top composable collects its state
 * flows for own groups, campus roster, requests and campus selection, derives org picker options
 * and a pending count, and passes everything to AlumniScreenContent. Two nullable holders,
 * viewingRosterOrg and viewingRequestTarget, are shared with that content; setting one shows
 * MyAlumniSection or the connect ButtonBar, and resetting it to null hides it again. The other
 * composables render a row card, a checkbox row that toggles as a whole, the join or profile form,
 * and an expandable request card with an e-mail share confirmation. Per-item form state is keyed
 * by org id, user id or request id.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.AlumniEligible
import com.fenlelix.onecareer.feature.campus.AlumniRequest
import com.fenlelix.onecareer.feature.campus.AlumniRow
import app.ui3.AppCard
import app.ui3.ButtonBar
import di.LocalAppContainer
import app.feature.Navigator
import alumni.ui.ShowMessageEffect
import app.action.ActionStyles

/**
 * Alumni network screen: contact details stay hidden until a request is approved.
 */
@Composable
fun AlumniScreen(
    tab0: String,
    selection: String?,
    nav: Navigator,
) {
    val container = LocalAppContainer.current
    // The factory lambda runs only when the current ViewModelStoreOwner has no such view model
    // yet, so the container is captured once and reused across recompositions.
    val vm = viewModel { AlumniCampusViewModel(container) }
    val my by vm.myAlumni.state.collectAsState()
    val campus by vm.campus.state.collectAsState()
    val reqUi by vm.requests.state.collectAsState()
    val campusId by vm.campusId.collectAsState()
    val selected by vm.selectedCampusId.collectAsState()
    val reg = resolveRegistrationState(vm)
    val styles = ActionStyles.current.styles()

    // With no key, tab0 is read only when the state is first created; a later tab0 value does not
    // move the tab, while the chosen tab survives recreation.
    val tab = rememberSaveable { mutableStateOf(tab0) }

    // Plain remember, unlike the tab, so an open connect target or roster org is dropped when the
    // screen is recreated.
    val viewingRequestTarget = remember { mutableStateOf<AlumniRow?>(null) }
    val viewingRosterOrg = remember { mutableStateOf<AlumniEligible?>(null) }

    val eligList = my.data

    // Org choices from the eligible alumni groups and the campus roster, one per org id.
    val campusPickerOptions = remember(
        eligList,
        campus.data,
    ) {
        // Member entries come first, so distinctBy keeps their names: with eligible ("o1","A") and
        // roster ("o1","B"), ("o2","C"), the result is ("o1","A"), ("o2","C").
        val fromMember = eligList?.eligible.orEmpty().map { it.orgId to it.name }
        val fromRoster = campus.data?.consented.orEmpty().map { it.orgId to it.org }
        (fromMember + fromRoster).distinctBy { it.first }
    }

    // Relaunches only when the option list changes by equality; the campusId passed is whatever it
    // is at that moment, and a campusId change alone does not rerun this.
    LaunchedEffect(campusPickerOptions) {
        vm.onCampusOptions(campusPickerOptions, campusId)
    }

    // Incoming requests still waiting for an answer.
    val pendingCount = reqUi.data.orEmpty().count { alu ->
        alu.incoming && alu.status == "pending"
    }

    ShowMessageEffect(
        title = "Alumni",
        onBack = nav::back,
        subtitle = "Your college network \u2014 contact details stay hidden",
        registration = reg,
    ) {
        AlumniScreenContent(
            pendingCount,
            my,
            reqUi,
            tab,
            campusId,
            selected,
            viewingRosterOrg,
            viewingRequestTarget,
            styles,
            nav,
            vm,
            eligList,
            selection,
            campusPickerOptions,
        )
    }

    // Copying the state value into a local lets the null check smart-cast it for the call below.
    val eligible = viewingRosterOrg.value
    if (eligible != null) {
        MyAlumniSection(
            eligible = eligible,
            vm = vm,
            selectedCampusId = selected,
            onClose = { viewingRosterOrg.value = null },
        )
    }

    val row = viewingRequestTarget.value
    if (row != null) {
        // Keyed on the target's user id, so the note starts as the row's name and the share flag
        // starts false again whenever a different person is targeted.
        val note = rememberSaveable(row.userId) { mutableStateOf(row.name) }
        val shareEmail = rememberSaveable(row.userId) { mutableStateOf(false) }
        ButtonBar(
            "Connect with " + row.name,
            { viewingRequestTarget.value = null },
            false,
        ) {
            ConnectDialogContent(shareEmail, campusId, note, vm, row, viewingRequestTarget)
        }
    }
}

@Composable
fun renderAlumniRowCard(
    row: AlumniRow,
    canRequest: Boolean,
    onRequest: () -> Unit,
) {
    AppCard {
        AlumniRowCardContent(canRequest, row, onRequest)
    }
}

@Composable
fun CheckboxRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The minimum height of 48 dp keeps the row tall enough to tap, and toggleable with
    // Role.Checkbox reports the row as one checkbox to accessibility services.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The whole row toggles, so the box itself takes no clicks.
        Checkbox(checked = checked, onCheckedChange = null)
        Spacer(Modifier.width(8.dp))
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun MyAlumniSection(
    eligible: AlumniEligible,
    vm: AlumniCampusViewModel,
    selectedCampusId: String?,
    onClose: () -> Unit,
) {
    val member = eligible.member
    // Only the exact status "active" counts; a null member gives false, which picks the join title
    // below.
    val active = member?.status == "active"

    // Each field is seeded from the existing member profile, or an empty string when there is
    // none, and keyed on orgId, so edits survive recreation but reset when another org is opened.
    val organization = rememberSaveable(eligible.orgId) {
        mutableStateOf(eligible.member?.organization.orEmpty())
    }
    val graduationYear = rememberSaveable(eligible.orgId) {
        mutableStateOf(eligible.member?.graduationYear.orEmpty())
    }
    val department = rememberSaveable(eligible.orgId) {
        mutableStateOf(eligible.member?.department.orEmpty())
    }
    val city = rememberSaveable(eligible.orgId) {
        mutableStateOf(eligible.member?.city.orEmpty())
    }
    val bio = rememberSaveable(eligible.orgId) {
        mutableStateOf(eligible.member?.bio.orEmpty())
    }

    ButtonBar(
        if (active) "Your alumni profile" else "Join ${eligible.name}'s alumni directory",
        onClose,
        false,
    ) {
        JoinDialogContent(
            department,
            city,
            bio,
            active,
            selectedCampusId,
            eligible,
            organization,
            graduationYear,
            vm,
            onClose,
        )
    }
}

@Composable
fun renderRequestCard(
    request: AlumniRequest,
    currentUserId: String,
    vm: AlumniCampusViewModel,
    expand: Boolean,
) {
    // All three flags are keyed on the request id; expanded starts from the caller's expand value.
    val expanded = rememberSaveable(request.id) { mutableStateOf(expand) }
    val busy = rememberSaveable(request.id) { mutableStateOf(false) }
    val confirmShare = rememberSaveable(request.id) { mutableStateOf(false) }

    val colorScheme = ActionStyles.current.styles()

    AppCard(onClick = { expanded.value = !expanded.value }) {
        RequestCardContent(request, colorScheme, vm, busy, currentUserId, expanded, confirmShare)
    }
    // confirmShare is handed to RequestCardContent and ShareEmailActions; while it is true this
    // confirmation is shown, and dismissing it sets the flag back to false.
    if (confirmShare.value) {
        ButtonBar(
            "Share your e-mail with ${request.other.name}?",
            { confirmShare.value = false },
            false,
        ) {
            ShareEmailActions(confirmShare, vm, request)
        }
    }

    // Follows the caller's expand flag when it changes.
    LaunchedEffect(expand) {
        // This also runs on first composition with the same value; after that, a new expand from
        // the caller overrides whatever the user toggled by tapping the card.
        expanded.value = expand
    }
}
