/*
 * Composable screens for campus placement drives and internship credit. CampusTabScreen reads
 * campus, internship and loading state from a CampusInternshipsViewModel, lists drives and
 * internships, and shows at most one modal at a time, chosen by a single dialog state. The modals
 * ClaimCredit, LogWeek and JoinInstitutionPrompt, plus the leave confirmation, keep their form
 * fields in rememberSaveable state. On submit they pass the raw strings to a view-model method and
 * then clear the dialog through onDismiss. DriveCard calls the view model directly to register,
 * while InternshipCard only reports a tap so the screen can open LogWeek.
 */
package app.assess.ui

import alumni.AddInternshipAction
import alumni.CampusAction
import alumni.CampusUtils
import alumni.JoinAction
import alumni.LeaveAction
import alumni.LogAction
import app.actions2.screenWithTitle
import app.di.RepositoryLocal
import app.jobs.ui.ActionButton
import app.jobs.ui.AppFloatingAction
import app.menu.NavController
import app.money.DateFormat
import app.money.DateUtils
import app.screens.LocalDateDataSource
import app.ui.lists.rememberSnackbarHost
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import java.time.Instant
import java.time.LocalDate
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.items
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

/**
 * Top-level campus screen. Every modal it opens is driven by the dialog value and closed by
 * setting that value back to null.
 */
@Composable
fun CampusTabScreen(
    tab0: String,
    nav: NavController,
) {
    val container = RepositoryLocal.current
    val vm: CampusInternshipsViewModel = viewModel { CampusInternshipsViewModel(container) }
    // collectAsState turns the view model's state flows into Compose state, so the list and the
    // modals recompose whenever the view model emits.
    val campusState by vm.campusMine.state.collectAsState()
    val internships by vm.internships.state.collectAsState()
    val loading by vm.loading.collectAsState()
    val snackbar = rememberSnackbarHost(vm)
    val dateFormat = LocalDateDataSource.current.dateFormat
    var refreshNonce by rememberSaveable { mutableStateOf(tab0) }
    // Holds the action for the modal being shown. It is not saveable, so an open modal is lost on
    // configuration change, while the form fields inside the modals are kept.
    var dialog by remember { mutableStateOf<CampusAction?>(null) }
    val campus = campusState.data

    screenWithTitle(
        title = "Campus",
        subtitle = "Placement drives and internship credit",
        onBack = nav::back,
        actions = {
            if (campus != null) {
                // The top-bar shortcut appears only once campus data has loaded, because
                // ClaimCredit needs a non-null Campus.
                TextButton(onClick = { dialog = AddInternshipAction }) { Text("Claim credit") }
            }
        },
        snackbarHost = snackbar,
    ) {
        if (campus != null) {
            // Keying rows by drive id keeps each card's composition attached to its drive when the
            // list reorders or refreshes.
            items(campus.drives, key = { it.id }) { drive ->
                DriveCard(drive, loading, vm, dateFormat)
            }
            item {
                Button(onClick = { dialog = AddInternshipAction }) { Text("Claim internship credit") }
            }
        }
        // Internships are listed even when no campus is loaded. A null list yields no rows.
        items(internships.data.orEmpty(), key = { it.id }) { internship ->
            InternshipCard(internship, dateFormat) { dialog = LogAction(internship) }
        }
    }

    // Only one branch renders per composition. Each branch closes itself by resetting dialog to
    // null.
    when (val action = dialog) {
        is JoinAction -> JoinInstitutionPrompt(action.institution, action.invite, vm, loading, onDismiss = { dialog = null })
        is LeaveAction -> ActionButton(
            title = "Leave ${action.entry.org}'s placement cell?",
            onDismiss = { dialog = null },
            false,
            onConfirm = {
                Button(onClick = {
                    vm.leave(action.entry)
                    dialog = null
                }) { Text("Leave") }
            },
        )
        // AddInternshipAction is matched by equality, not by type. If campus is null here, nothing
        // is drawn, but dialog stays set until something else changes it.
        AddInternshipAction -> campus?.let { ClaimCredit(it, vm, dateFormat, onDismiss = { dialog = null }) }
        is LogAction -> LogWeek(action.internship, vm, dateFormat, onDismiss = { dialog = null })
        // No modal open.
        null -> { }
    }
}
/**
 * Form for claiming internship credit against a loaded campus. It collects free-text fields and
 * forwards them unvalidated to claimInternship.
 */
@Composable
fun ClaimCredit(
    campus: Campus,
    vm: CampusInternshipsViewModel,
    dateFormat: DateFormat,
    onDismiss: () -> Unit,
) {
    // Prefilled with the campus's first faculty email. It starts empty when that list is empty.
    var professorEmail by rememberSaveable { mutableStateOf(campus.facultyEmails.firstOrNull().orEmpty()) }
    var professorName by rememberSaveable { mutableStateOf("") }
    var company by rememberSaveable { mutableStateOf("") }
    var role by rememberSaveable { mutableStateOf("") }
    var startDate by rememberSaveable { mutableStateOf("") }
    var endDate by rememberSaveable { mutableStateOf("") }
    var hoursPerWeek by rememberSaveable { mutableStateOf("") }
    var description by rememberSaveable { mutableStateOf("") }
    ActionButton(
        title = "Claim internship credit",
        onDismiss = onDismiss,
        false,
        onConfirm = {
            Column {
                OutlinedTextField(company, { company = it }, label = { Text("Company") })
                OutlinedTextField(role, { role = it }, label = { Text("Role") })
                OutlinedTextField(professorName, { professorName = it }, label = { Text("Professor") })
                OutlinedTextField(professorEmail, { professorEmail = it }, label = { Text("Professor email") })
                OutlinedTextField(startDate, { startDate = it }, label = { Text("Start date") })
                OutlinedTextField(endDate, { endDate = it }, label = { Text("End date") })
                OutlinedTextField(hoursPerWeek, { hoursPerWeek = it }, label = { Text("Hours per week") })
                OutlinedTextField(description, { description = it }, label = { Text("Description") })
                // The modal is dismissed right after the call returns, without waiting for any
                // result from the view model.
                Button(onClick = {
                    vm.claimInternship(campus, professorName, professorEmail, company, role, startDate, endDate, hoursPerWeek, description, dateFormat)
                    onDismiss()
                }) { Text("Submit") }
            }
        },
    )
}

/**
 * Card for one placement drive. It shows the capitalised status and offers registration only when
 * the drive is open and not yet registered.
 */
@Composable
fun DriveCard(
    drive: Drive,
    loading: String,
    vm: CampusInternshipsViewModel,
    dateFormat: DateFormat,
) {
    val registration = drive.registration
    val status = drive.status
    val closesAt = DateUtils.parseInstant(drive.registrationCloses)
    // Registration is allowed when the status is exactly "open" and either no close instant could
    // be parsed or that instant is still in the future. For example, "open" with a past close time
    // gives false.
    val canRegister = status == "open" && (closesAt == null || closesAt.isAfter(Instant.now()))

    AppFloatingAction {
        Column {
            Text(drive.status.replaceFirstChar { it.uppercase() })
            // A non-null registration means the drive is already registered, so the button is
            // hidden.
            if (registration == null && canRegister) {
                // The button is disabled whenever loading holds any text.
                Button(onClick = { vm.register(drive) }, enabled = loading.isEmpty()) { Text("Register") }
            }
        }
    }
}

/**
 * Form for logging one week of work on an internship. It is prefilled from an existing log for the
 * current week if one exists.
 */
@Composable
fun LogWeek(
    internship: Internship,
    vm: CampusInternshipsViewModel,
    dateFormat: DateFormat,
    onDismiss: () -> Unit,
) {
    val week = LocalDate.now()
    // The week is identified by the date CampusUtils.startOfWeek returns for today. Its
    // LocalDate.toString ISO text is what logs are matched against.
    val monday = CampusUtils.startOfWeek(week)
    val monText = monday.toString()
    // The match is a plain string comparison with weekStart, so a log stored in any other date
    // format will not prefill the form.
    val existing = internship.logs.firstOrNull { it.weekStart == monText }
    // Keying by internship.id resets the fields when a different internship is logged. The project
    // title starts as the week's ISO text and has no input field, so that text is what gets
    // passed.
    var projectTitle by rememberSaveable(internship.id) { mutableStateOf(monText) }
    var description by rememberSaveable(internship.id) { mutableStateOf(existing?.description.orEmpty()) }
    var projectId by rememberSaveable(internship.id) { mutableStateOf(existing?.projectId.orEmpty()) }
    var projectStatus by rememberSaveable(internship.id) { mutableStateOf(existing?.projectStatus.orEmpty()) }
    // Blockers always start empty, even when an existing log is found.
    var stagnation by rememberSaveable(internship.id) { mutableStateOf("") }

    ActionButton(
        title = "Log a week \u00b7 ${internship.companyName}",
        onDismiss = onDismiss,
        false,
        onConfirm = {
            Column {
                OutlinedTextField(description, { description = it }, label = { Text("Description") })
                OutlinedTextField(projectId, { projectId = it }, label = { Text("Project ID") })
                OutlinedTextField(projectStatus, { projectStatus = it }, label = { Text("Project status") })
                OutlinedTextField(stagnation, { stagnation = it }, label = { Text("Blockers") })
                // The log call receives today's date as week, not the computed Monday.
                Button(onClick = {
                    vm.logWeek(internship, week, projectTitle, description, projectId, projectStatus, stagnation, dateFormat)
                    onDismiss()
                }) { Text("Save") }
            }
        },
    )
}

/**
 * Card showing the company name, with a button that hands the tap back to the caller.
 */
@Composable
fun InternshipCard(internship: Internship, dateFormat: DateFormat, onLogWeek: () -> Unit) {
    AppFloatingAction {
        Column {
            Text(internship.companyName)
            TextButton(onClick = onLogWeek) { Text("Log a week") }
        }
    }
}

/**
 * Join form for an institution's placement cell. It is prefilled from a roster invite when one is
 * given.
 */
@Composable
fun JoinInstitutionPrompt(
    institution: Institution,
    invite: RosterEntry?,
    vm: CampusInternshipsViewModel,
    loading: String,
    onDismiss: () -> Unit,
) {
    // Fields are keyed by orgId, so opening the prompt for another institution starts a fresh
    // form. The code and name come from the invite, or are empty without one.
    var institutionCode by rememberSaveable(institution.orgId) { mutableStateOf(invite?.institutionCode.orEmpty()) }
    var studentName by rememberSaveable(institution.orgId) { mutableStateOf(invite?.studentName.orEmpty()) }
    var department by rememberSaveable(institution.orgId) { mutableStateOf("") }
    var year by rememberSaveable(institution.orgId) { mutableStateOf("") }
    var clgId by rememberSaveable(institution.orgId) { mutableStateOf("") }
    var phone by rememberSaveable(institution.orgId) { mutableStateOf("") }
    // Only an invite whose status is exactly "invited" gets the invitation title. Any other
    // status, or no invite, gets the generic join title.
    val title = if (invite?.status == "invited") "${institution.name} invited you" else "Join ${institution.name}'s placement cell"

    ActionButton(
        title = title,
        onDismiss = onDismiss,
        false,
        onConfirm = {
            Column {
                // Shows the view model's loading text while it is non-empty.
                if (loading.isNotEmpty()) Text(loading)
                OutlinedTextField(institutionCode, { institutionCode = it }, label = { Text("College code") })
                OutlinedTextField(studentName, { studentName = it }, label = { Text("Name") })
                OutlinedTextField(department, { department = it }, label = { Text("Department") })
                OutlinedTextField(year, { year = it }, label = { Text("Year") })
                OutlinedTextField(clgId, { clgId = it }, label = { Text("College ID") })
                OutlinedTextField(phone, { phone = it }, label = { Text("Phone") })
                // The join call receives the invite as given, which may be null, and the modal
                // closes immediately after it.
                Button(onClick = {
                    vm.join(institution, invite, institutionCode, studentName, department, year, clgId, phone)
                    onDismiss()
                }) { Text("Join") }
            }
        },
    )
}
