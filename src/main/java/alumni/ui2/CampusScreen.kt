/*
 * Compose screens for campus placement drives and internship credit, all driven by one
 * CampusInternshipViewModel. CampusScreen collects the view model's campus, internships and
 * selection flows, switches between a drives tab and an internships tab, and keeps at most one
 * open prompt; each prompt kind maps to a dialog at the end of CampusScreen, and each dialog
 * clears the prompt through its dismiss callback. Writes go through vm.save with a string-keyed
 * map whose keys differ per action, while offer answers and withdrawals go through vm.reload with
 * a per-item key, a success message and a job. Dialog fields use rememberSaveable, keyed by
 * institution or internship id where given, so typed text survives recreation but starts fresh for
 * a different item.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import alumni.activeStatuses
import alumni.ui.clearRegistrationFlagJob
import alumni.ui.setRegistrationFlagJob
import alumni.ui.withdrawPlacementJob
import campusui.CampusPrompt
import campusui.weekStartOf
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import app.ui3.AppCard
import app.ui3.AppSheet as AppDialog
import app.data.remote.LocalAppContainer as LocalAppGraph
import app.feature.Navigator
import app.ui.ScreenScaffold
import app.action.LocalShellState as LocalSettings
import app.money.DateFormat as DateFormatter
import app.display.formatDate
import app.display.parseInstant
import app.journey.ui.rememberSnackbarHostState as rememberMessageSnackbar
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@Composable
fun CampusScreen(tab0: String, nav: Navigator) {
    val graph = LocalAppGraph.current
    // The initializer lambda runs only when no view model exists yet for this owner, so the graph
    // is captured on first creation and later compositions reuse the same instance.
    val vm = viewModel { CampusInternshipViewModel(graph) }
    val campusState by vm.campusMine.uiState.collectAsState()
    val internshipsState by vm.internships.uiState.collectAsState()
    val selection by vm.selection.collectAsState()
    val snackbar = rememberMessageSnackbar(vm)
    val dateFormatter = LocalSettings.current.resolveDateFormat()

    // tab0 only seeds the first value; after that the saved tab wins, and any value other than
    // "internships" shows the drives tab.
    var tab by rememberSaveable { mutableStateOf(tab0) }
    // Plain remember, unlike the tab, so an open dialog is not restored after the activity is
    // recreated.
    var prompt by remember { mutableStateOf<CampusPrompt?>(null) }
    // While campusState.data is null the drives tab draws no cards and the Claim credit action is
    // hidden.
    val campus = campusState.data

    ScreenScaffold(
        title = "Campus",
        onBack = nav::back,
        subtitle = "Placement drives and internship credit",
        actions = {
            if (tab == "internships" && campus != null) {
                // Shown only on the internships tab with campus data loaded, because the claim
                // dialog needs the campus to seed its orgId.
                TextButton(onClick = { prompt = CampusPrompt.ClaimCredit }) { Text("Claim credit") }
            }
        },
        snackbarHostState = snackbar,
    ) {
        Row {
            TextButton(onClick = { tab = "drives" }) { Text("Drives") }
            TextButton(onClick = { tab = "internships" }) { Text("Internships") }
        }
        if (tab == "internships") {
            internshipsState.data.orEmpty().forEach { internship ->
                InternshipCard(internship, dateFormatter) { prompt = CampusPrompt.LogWeek(internship) }
            }
        } else {
            // A college the student may join opens the join dialog (seeded from an invite, if any);
            // a placement cell they are on can be left.
            campus?.joinable.orEmpty().forEach { institution ->
                AppCard {
                    Text(institution.name)
                    // Passes the roster entry with the same orgId, or null if none; the dialog
                    // uses it to prefill roll number and program and to choose the "invited"
                    // title.
                    Button(onClick = { prompt = CampusPrompt.Join(institution, campus?.roster.orEmpty().firstOrNull { it.orgId == institution.orgId }) }) { Text("Join placement cell") }
                }
            }
            campus?.consented.orEmpty().forEach { entry ->
                AppCard {
                    Text(entry.org)
                    TextButton(onClick = { prompt = CampusPrompt.Leave(entry) }) { Text("Leave") }
                }
            }
            campus?.drives.orEmpty().forEach { drive ->
                DriveCard(drive, selection, vm, dateFormatter)
            }
        }
    }

    // Dialog for whichever prompt is currently open.
    when (val current = prompt) {
        is CampusPrompt.Join -> JoinPlacementCellDialog(current.institution, current.entry, vm, selection) { prompt = null }
        is CampusPrompt.Leave -> AppDialog("Leave ${current.entry.org}'s placement cell?", { prompt = null }, false) {
            TextButton(onClick = { prompt = null }) { Text("Cancel") }
            // Sends the entry's orgId under "leaveOrg" and closes the dialog at once, without
            // waiting for the save to finish.
            Button(onClick = {
                vm.save(mapOf("leaveOrg" to current.entry.orgId))
                prompt = null
            }) { Text("Leave") }
        }
        // campus is checked again because it can turn null after the prompt opened; in that case
        // no dialog is drawn but the prompt stays set.
        CampusPrompt.ClaimCredit -> if (campus != null) {
            ClaimCreditDialog(campus, vm, dateFormatter) { prompt = null }
        }
        is CampusPrompt.LogWeek -> LogWeekDialog(current.internship, vm, dateFormatter) { prompt = null }
        null -> {}
    }
}

@Composable
fun ClaimCreditDialog(campus: Campus, vm: CampusInternshipViewModel, dateFormatter: DateFormatter, onDismiss: () -> Unit) {
    // Seeded from the campus and not editable in the dialog, so the claim always goes to the
    // campus's own org.
    var orgId by rememberSaveable { mutableStateOf(campus.orgId) }
    var startedAt by rememberSaveable { mutableStateOf("") }
    var endedAt by rememberSaveable { mutableStateOf("") }
    var hours by rememberSaveable { mutableStateOf("") }
    var supervisor by rememberSaveable { mutableStateOf("") }
    var company by rememberSaveable { mutableStateOf("") }
    var role by rememberSaveable { mutableStateOf("") }
    var error by rememberSaveable { mutableStateOf<String?>(null) }
    AppDialog("Claim internship credit", onDismiss, false) {
        OutlinedTextField(company, { company = it }, label = { Text("Company") })
        OutlinedTextField(role, { role = it }, label = { Text("Role") })
        OutlinedTextField(supervisor, { supervisor = it }, label = { Text("Supervisor") })
        OutlinedTextField(startedAt, { startedAt = it }, label = { Text("Started") })
        OutlinedTextField(endedAt, { endedAt = it }, label = { Text("Ended") })
        OutlinedTextField(hours, { hours = it }, label = { Text("Credit hours") })
        error?.let { Text(it) }
        TextButton(onClick = onDismiss) { Text("Cancel") }
        Button(onClick = {
            val creditHours = hours.toIntOrNull()
            if (creditHours == null || creditHours <= 0) {
                error = "Credit hours must be a positive whole number."
            } else {
                error = null
                vm.save(
                    mapOf(
                        "orgId" to orgId,
                        "startedAt" to startedAt,
                        "endedAt" to endedAt,
                        "creditHours" to creditHours,
                        "supervisorName" to supervisor,
                        "companyName" to company,
                        "role" to role,
                    ),
                )
                // Closes right after calling save, so a failed save is not reported inside this
                // dialog.
                onDismiss()
            }
        }) { Text("Claim") }
    }
}

@Composable
fun DriveCard(drive: Drive, selection: String, vm: CampusInternshipViewModel, dateFormatter: DateFormatter) {
    val registration = drive.registration
    // A null result is treated as having no deadline, so such drives stay open for as long as
    // their status is "open".
    val closes = parseInstant(drive.registrationCloses)
    // Read once per composition; the card does not recompose by itself when the deadline passes,
    // so Register can stay visible until something else recomposes it.
    val now = Instant.now()
    // Open while the drive is "open" and its closing time, if any, is still ahead.
    val canRegister = drive.status == "open" && (closes == null || closes.isAfter(now))
    AppCard {
        Text(drive.title)
        // The closing instant is shown as a date in the device's zone, so the same instant can
        // show different calendar days in different zones.
        if (closes != null) Text("Registration closes ${formatDate(closes.atZone(ZoneId.systemDefault()).toLocalDate(), dateFormatter)}")
        if (registration != null) {
            Text(registration.status)
            // An offer is answered; while the drive's process runs, the registration can be withdrawn.
            if (registration.status == "offered") {
                // Reload keys combine an action prefix with the registration id (or the drive id
                // for withdraw), keeping accept, decline and withdraw keys apart for each item.
                Button(onClick = { vm.reload("acc-${registration.id}", "Congratulations! Your placement is recorded.") { setRegistrationFlagJob(vm, registration) } }) { Text("Accept offer") }
                TextButton(onClick = { vm.reload("dec-${registration.id}", "Offer declined.") { clearRegistrationFlagJob(vm, registration) } }) { Text("Decline offer") }
            } else if (registration.status in activeStatuses) {
                TextButton(onClick = { vm.reload("wd-${drive.id}", "Registration withdrawn.") { withdrawPlacementJob(vm, drive) } }) { Text("Withdraw") }
            }
        } else if (canRegister) {
            // Reached only when there is no registration yet and the drive is still open, so a
            // drive is never offered for registration twice from this card.
            Button(onClick = { vm.save(mapOf("driveId" to drive.id)) }) { Text("Register") }
        }
    }
}

@Composable
fun InternshipCard(internship: Internship, dateFormatter: DateFormatter, onLogWeek: () -> Unit) {
    AppCard {
        Text(internship.companyName)
        TextButton(onClick = onLogWeek) { Text("Log a week") }
    }
}

@Composable
fun JoinPlacementCellDialog(
    institution: Institution,
    entry: RosterEntry?,
    vm: CampusInternshipViewModel,
    selection: String,
    onDismiss: () -> Unit,
) {
    // Keyed by the institution's orgId, so opening another institution starts from its own values;
    // roll number and program come from the roster entry, and the remaining fields start blank.
    var rollNumber by rememberSaveable(institution.orgId) { mutableStateOf(entry?.rollNumber.orEmpty()) }
    var program by rememberSaveable(institution.orgId) { mutableStateOf(entry?.program.orEmpty()) }
    var department by rememberSaveable(institution.orgId) { mutableStateOf("") }
    var graduationYear by rememberSaveable(institution.orgId) { mutableStateOf("") }
    var inviteCode by rememberSaveable(institution.orgId) { mutableStateOf("") }
    // Set after save and never cleared, so the dialog stays open with the confirmation, and
    // pressing Join again calls save again.
    var sent by rememberSaveable(institution.orgId) { mutableStateOf(false) }
    // An entry with status "invited" gives, for a college named Ridge, the title "Ridge invited
    // you"; any other status or no entry gives the join wording.
    val title = if (entry?.status == "invited") {
        "${institution.name} invited you"
    } else {
        "Join ${institution.name}'s placement cell"
    }
    AppDialog(title, onDismiss, false) {
        OutlinedTextField(rollNumber, { rollNumber = it }, label = { Text("Roll number") })
        OutlinedTextField(program, { program = it }, label = { Text("Program") })
        OutlinedTextField(department, { department = it }, label = { Text("Department") })
        OutlinedTextField(graduationYear, { graduationYear = it }, label = { Text("Graduation year") })
        OutlinedTextField(inviteCode, { inviteCode = it }, label = { Text("Invite code") })
        if (sent) Text("Request sent to ${institution.name}.")
        TextButton(onClick = onDismiss) { Text("Cancel") }
        // Unlike credit hours, the graduation year and invite code are sent as raw strings without
        // any check.
        Button(onClick = {
            vm.save(
                mapOf(
                    "orgId" to institution.orgId,
                    "rollNumber" to rollNumber,
                    "program" to program,
                    "department" to department,
                    "graduationYear" to graduationYear,
                    "inviteCode" to inviteCode,
                ),
            )
            sent = true
        }) { Text("Join") }
    }
}

@Composable
fun LogWeekDialog(internship: Internship, vm: CampusInternshipViewModel, dateFormatter: DateFormatter, onDismiss: () -> Unit) {
    val today = LocalDate.now()
    // LocalDate.toString gives the yyyy-MM-dd form, and the existing log is found by exact string
    // match, so stored week starts must use that same form to be picked up.
    val weekStart = weekStartOf(today).toString()
    // A log for the current week prefills hours, reflection and report link; editing the week
    // field afterwards does not load that other week's log.
    val existing = internship.logs.firstOrNull { it.weekStart == weekStart }
    // Keyed by internship id, so each internship keeps its own draft and a different internship
    // does not inherit these values.
    var week by rememberSaveable(internship.id) { mutableStateOf(weekStart) }
    var hours by rememberSaveable(internship.id) { mutableStateOf(existing?.hours?.toString().orEmpty()) }
    var reflection by rememberSaveable(internship.id) { mutableStateOf(existing?.reflection.orEmpty()) }
    var reportUrl by rememberSaveable(internship.id) { mutableStateOf(existing?.reportUrl.orEmpty()) }
    var saved by rememberSaveable(internship.id) { mutableStateOf(false) }
    AppDialog("Log a week \u00b7 ${internship.companyName}", onDismiss, false) {
        OutlinedTextField(week, { week = it }, label = { Text("Week starting") })
        OutlinedTextField(hours, { hours = it }, label = { Text("Hours") })
        OutlinedTextField(reflection, { reflection = it }, label = { Text("Reflection") })
        OutlinedTextField(reportUrl, { reportUrl = it }, label = { Text("Report link") })
        if (saved) Text("Week $week logged. An existing log for the same week is replaced on save.")
        TextButton(onClick = onDismiss) { Text("Cancel") }
        // Hours go out as the typed string with no number check, and the dialog stays open so
        // another week can be saved.
        Button(onClick = {
            vm.save(mapOf("internshipId" to internship.id, "weekStart" to week, "hours" to hours, "reflection" to reflection, "reportUrl" to reportUrl))
            saved = true
        }) { Text("Save") }
        // Done and Cancel both just dismiss; neither one saves anything.
        TextButton(onClick = onDismiss) { Text("Done") }
    }
}
