/*
 * Compose screens for campus placement drives and the student roster of one organisation
 * membership. PlacementAndDrivesScreen owns the selected tab and the invite flag, and shows the
 * invite button only on the roster tab. PlacementTabs switches between RosterScreen and a drive
 * list, while CampusDriveScreen shows a drive list alone. Each drive list gets a CampusRowAction
 * view model keyed by membership id, and a tapped drive is passed to the app host's openDrive.
 * DriveCard, formatCurrency and toDriveStatus turn a drive into display text and a status.
 */
package app.campaigns

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.AppIcons
import app.di.LocalAppContainer
import app.hiring.AppScaffold
import app.hiring.CampusRowAction
import app.hiring.Drive2
import app.hiring.DriveList
import app.hiring.HiringListViewModel
import app.hiring.OrgMembership
import app.hiring.formatAmount
import app.hiring.formatDate
import app.jobs.ui.EntityCard
import app.jobs.ui.FormDialog
import app.jobs.ui.PillTabs
import app.menu.NavController
import app.money.DisplayDateFormat
import app.ui.DriveStatus
import app.ui.LocalAppHost
import app.ui.lists.LocalSnackbarHostState
import app.ui.lists.PullToRefresh
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Composable
fun CampusDriveScreen(nav: NavController, membership: OrgMembership) {
    val container = LocalAppContainer.current
    // The key holds the membership id, so each membership gets its own view model, and the
    // "org-cd-" prefix keeps this instance apart from the "org-pl-" one built in PlacementTabs.
    val vm: CampusRowAction = viewModel(key = "org-cd-${membership.id}") {
        CampusRowAction(container, membership)
    }
    val host = LocalAppHost.current
    DriveList(vm, null, 0) { drive, isOpenTab -> host.openDrive(nav, drive, isOpenTab) }
}

/** One campus drive as a list card: title, the open/closed detail line and a joined meta line
 *  (package, registration date, registered and placed counts). */
@Composable
fun DriveCard(nav: NavController, drive: Drive2, dateFormat: DisplayDateFormat, isOpenTab: Boolean) {
    // The open tab shows openDetail and any other tab shows closedDetail.
    val subtitle = if (isOpenTab) drive.openDetail else drive.closedDetail
    val price = formatCurrency(drive.currency, drive.packageAmount)
    // listOfNotNull drops a missing package or deadline, so a drive with neither shows only "12
    // registered · 3 placed". The price is left out when packageAmount is null, so the "—"
    // placeholder never appears here.
    EntityCard(
        title = drive.title,
        supportingText = listOfNotNull(
            if (drive.packageAmount == null) null else price,
            drive.registrationDeadline?.let { formatDate(it, dateFormat) },
            "${drive.registeredCount} registered \u00b7 ${drive.placedCount} placed",
        ).joinToString(" \u00b7 "),
        subtitle = subtitle,
        icon = AppIcons.Drive,
        status = drive.status.toDriveStatus(),
        trailing = { Text(drive.status) },
        showChevron = true,
        onClick = { nav.to("admin/hiring/${drive.id}") },
    )
}

@Composable
fun CampusDriveBar(nav: NavController, id: String) {
    // The top-bar actions and the detail body are both built from the same drive id, and the body
    // receives the scaffold's padding.
    AppScaffold(
        nav, "Campus drive",
        actions = { DriveDetailActions(nav, id) },
    ) { padding -> DriveDetail(id, padding) }
}

@Composable
fun PlacementTabs(
    nav: NavController, membership: OrgMembership, selectedTab: String, onTabSelected: (String) -> Unit,
    canInvite: Boolean, onInvite: () -> Unit,
) {
    val container = LocalAppContainer.current
    val vm: CampusRowAction = viewModel(key = "org-pl-${membership.id}") {
        CampusRowAction(container, membership)
    }
    val host = LocalAppHost.current
    Column(Modifier.fillMaxSize()) {
        PillTabs(
            listOf("drives" to "Drives", "roster" to "Students"), selectedTab, onTabSelected,
            Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
        )
        // Any tab key other than "roster" shows the drive list, so an unknown key falls back to
        // drives.
        if (selectedTab == "roster") {
            RosterScreen(nav, membership, canInvite, onInvite)
        } else {
            DriveList(vm, null, 0) { drive, isOpenTab -> host.openDrive(nav, drive, isOpenTab) }
        }
    }
}

@Composable
fun PlacementAndDrivesScreen(nav: NavController) {
    // The invite flag uses plain remember and is not restored after recreation, while the selected
    // tab uses rememberSaveable and survives it.
    val showInvite = remember { mutableStateOf(false) }
    val selectedTab = rememberSaveable { mutableStateOf("drives") }
    AppScaffold(
        nav, "Placement & campus drives",
        actions = { PlacementActions(nav) },
        floatingActionButton = {
            if (selectedTab.value == "roster") {
                // The button only raises showInvite and does not open a dialog itself.
                ExtendedFloatingActionButton(onClick = { showInvite.value = true }) { Text("Invite students") }
            }
        },
    ) { padding ->
        PlacementContent(nav, selectedTab, showInvite, padding)
    }
}

/** Roster tab: a pull-to-refresh student list, plus the "Invite students" dialog while [canInvite] is set. */
@Composable
fun RosterScreen(nav: NavController, membership: OrgMembership, canInvite: Boolean, inviteToIgnore: () -> Unit) {
    val container = LocalAppContainer.current
    val vm: HiringListViewModel = viewModel(key = "org-roster-${membership.id}") {
        HiringListViewModel(container, membership)
    }
    val state by vm.uiState.collectAsState()
    val snack = LocalSnackbarHostState.current
    // showSnackbar suspends until the snackbar is dismissed, so clearLoadError runs only after the
    // message has been shown.
    LaunchedEffect(state.loadError) {
        state.loadError?.let {
            snack.showSnackbar(it)
            vm.clearLoadError()
        }
    }
    val expandedId = rememberSaveable { mutableStateOf<String?>(null) }
    PullToRefresh(state.isLoading, onRefresh = { vm.refresh() }) {
        RosterList(state, expandedId, vm, nav)
    }
    if (canInvite) {
        // These states are remembered inside the canInvite branch, so the typed text and messages
        // reset each time the dialog leaves composition.
        val studentEmails = remember { mutableStateOf("") }
        val inviteOk = remember { mutableStateOf("") }
        val inviteErr = remember { mutableStateOf("") }
        // Pasted text is split on commas, semicolons and whitespace; only well-formed,
        // distinct addresses are kept, at most 500 of them.
        val emails = studentEmails.value.split(',', ';', '\n', ' ', '\t')
            .map { it.trim().lowercase() }
            .filter { Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}$").matches(it) }
            .distinct()
            .take(500)
        FormDialog("Invite students", inviteToIgnore, false) {
            InviteStudentsForm(emails, vm, inviteToIgnore, studentEmails, inviteOk, inviteErr, state)
        }
    }
}

/**
 * A null amount gives "—" and a null code is treated as INR. INR uses the en-IN locale and any
 * other code uses the US locale, with no fraction digits, so 1234.56 USD becomes "$1,235".
 */
fun formatCurrency(code: String?, amount: Double?): String {
    if (amount == null) return "\u2014"
    val currency = code ?: "INR"
    return runCatching {
        val format = NumberFormat.getCurrencyInstance(if (currency == "INR") Locale("en", "IN") else Locale.US)
        format.currency = Currency.getInstance(currency)
        format.maximumFractionDigits = 0
        // An unknown currency code makes Currency.getInstance throw, and runCatching then returns
        // the code followed by formatAmount's text.
        format.format(amount)
    }.getOrDefault("$currency ${formatAmount(0, amount)}")
}

/**
 * Matching is exact and case-sensitive, so "Open" or any other unknown string falls through to
 * Closed, the same result as "closed".
 */
fun String.toDriveStatus(): DriveStatus = when (this) {
    "open" -> DriveStatus.Open
    "completed" -> DriveStatus.Completed
    "cancelled" -> DriveStatus.Cancelled
    "requested" -> DriveStatus.Requested
    "closed" -> DriveStatus.Closed
    else -> DriveStatus.Closed
}
