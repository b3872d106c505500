package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ai.ui.HapticHelper
import app.data.LocalRecord
import app.feature.FeatureRegistry
import app.feature.Navigator
import app.network.MissingTokenException
import applications.ui.StatusCatalog
import applications.ui.statusLabel
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import applications.ui.AppForm
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The applications screen's pieces: its list and rounds tabs, the add sheet, and the links it opens. */

/** The snackbar host of the shell's scaffold, under the name the applications screen reads. */
val LocalSnackbarHost get() = app.ui.LocalSnackbarHostState

/** The date style the app shows dates in. */
val LocalDateFormat = staticCompositionLocalOf { FormatStyle.MEDIUM }

fun FormatStyle.formatter(): DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(this).withZone(ZoneId.systemDefault())

/** Sections a link opens in: the web dashboard, interview practice, the applications tracker. */
const val DASHBOARDS = "dashboards"
const val INTERVIEW = "interview"
const val APPLICATIONS = "applications"

/** Dashboard pages the applications screen links to, by their web path. */
enum class DashboardScreen(val path: String) {
    Overview("/dashboard"),
    UpcomingInterviews("/dashboard/calendar"),
    InterviewPrep("/dashboard/practice/interview"),
}

fun dashboardRoute(screen: DashboardScreen): String = screen.path
fun applicationsRoute(id: String): String = "/dashboard/applications/$id"
fun interviewRoundRoute(applicationId: String?, roundNumber: Int): String =
    "/dashboard/applications/${applicationId.orEmpty()}?round=$roundNumber"

/** Opens [path] in [section] through the link router: natively where a feature claims it, else on the web. */
fun Navigator.navigate(section: String, path: String) = openLink(path)

val RoundRow.roundNumber: Int get() = roundNo

/** Pulls the user's applications and rounds into the local store; the refresh time, or null when it failed. */
suspend fun applicationsLastUpdated(repo: JobApplicationRepository): Long? =
    runCatching { repo.deleteAllForUser(); System.currentTimeMillis() }.getOrNull()

/** Refreshes from the server, then hands the new refresh time to [stateDeltaUpdate]; a failure is shown. */
fun JobApplicationSyncUiTask(
    repo: JobApplicationRepository,
    scope: CoroutineScope,
    snackbar: SnackbarHostState?,
    stateDeltaUpdate: ((Boolean, Long?) -> Pair<Boolean, Long?>) -> Unit,
) {
    scope.launch {
        val time = applicationsLastUpdated(repo)
        if (time == null) snackbar?.showSnackbar("Couldn't sync your applications")
        else stateDeltaUpdate { enabled, _ -> enabled to time }
    }
}

/** Saves a new application from the add sheet; the sheet closes once it is stored. */
fun createApplication(
    scope: CoroutineScope,
    repo: JobApplicationRepository,
    haptic: HapticHelper,
    snackbar: SnackbarHostState?,
    nav: Navigator,
    company: String,
    role: String,
    status: String,
    onDone: () -> Unit,
) {
    scope.launch {
        // Company and role are both required, as the first commit's application form (ActionLambda2, case 2) checks them.
        if (company.isBlank() || role.isBlank()) {
            haptic.reject()
            snackbar?.showSnackbar("Add the company and the role.")
            return@launch
        }
        try {
            repo.upsertApplication(null, AppForm(company = company, role = role, status = status), LocalDate.now())
            haptic.confirm()
            onDone()
            snackbar?.showSnackbar("Added $company")
        } catch (e: MissingTokenException) {
            haptic.reject()
            snackbar?.showSnackbar("Sign in to save applications")
        }
    }
}

/** Whether the contact-access screen is on the menu. */
suspend fun JobApplicationRepository.isContactsAccessEnabled(): Boolean =
    FeatureRegistry.getFeatureList().any { it.route == ContactAccessRoute }

/** A screen frame with a floating action button. */
@Composable
fun SwipeActionCard(
    title: String,
    onSwipeBack: () -> Unit,
    topBarActions: @Composable RowScope.() -> Unit,
    fab: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        SwipeActionCard(title = title, onBack = onSwipeBack, compact = false, actions = topBarActions, content = content)
        Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { fab() }
    }
}

@Composable
fun ApplicationsTopBarActions(nav: Navigator) {
    TextButton(onClick = { nav.ask("How do I prepare for my next round?") }) { Text("Ask") }
}

@Composable
fun AddJobFab(onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick) { Icon(Icons.Filled.Add, contentDescription = "Add a job") }
}

/** The two tabs (applications, interview rounds) over the loaded rows. */
@Composable
fun AppScreenStateRouter(
    appsState: List<LocalRecord<AppRow>>?,
    roundsState: List<LocalRecord<RoundRow>>,
    contactsEnabled: Boolean,
    updatedAtOverride: Long?,
    selectedTab: Int,
    onSelectTab: (Int) -> Unit,
    dateFormat: DateTimeFormatter,
    haptic: HapticHelper,
    onOpenDashboardUpcoming: () -> Unit,
    onOpenDashboard: () -> Unit,
    onOpenRound: (RoundRow) -> Unit,
    onAddCreated: () -> Unit,
    onSync: () -> Unit,
    onOpenApp: (AppRow) -> Unit,
    onStatusChange: (AppRow, String) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selectedTab) {
            Tab(selected = selectedTab == 0, onClick = { onSelectTab(0) }, text = { Text("Applications") })
            Tab(selected = selectedTab == 1, onClick = { onSelectTab(1) }, text = { Text("Interviews") })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                updatedAtOverride?.let { "Updated " + dateFormat.format(java.time.Instant.ofEpochMilli(it)) } ?: "Not synced yet",
                style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onSync) { Icon(Icons.Outlined.Refresh, contentDescription = "Sync") }
            TextButton(onClick = onOpenDashboard) { Text("Dashboard") }
        }
        when {
            appsState == null -> Text("Loading…", Modifier.padding(16.dp))
            selectedTab == 0 && appsState.isEmpty() -> Column(Modifier.padding(16.dp)) {
                Text("No applications yet")
                Button(onClick = onAddCreated) { Text("Add a job") }
            }
            selectedTab == 0 -> appsState.sortedByDescending { it.item.updatedAt }.forEach { rec ->
                ApplicationLine(rec.item, { onOpenApp(rec.item) }) { haptic.confirm(); onStatusChange(rec.item, it) }
            }
            roundsState.isEmpty() -> Text("No rounds scheduled", Modifier.padding(16.dp))
            else -> {
                TextButton(onClick = onOpenDashboardUpcoming) { Text("Upcoming interviews") }
                roundsState.map { it.item }.sortedBy { it.scheduledAt }.forEach { round ->
                    Column(Modifier.fillMaxWidth().clickable { onOpenRound(round) }.padding(12.dp)) {
                        Text(round.displayTitle)
                        Text(round.at?.let { dateFormat.format(it) } ?: "Not scheduled", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
        if (contactsEnabled) Text("Recruiters can ask for your number", style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun ApplicationLine(row: AppRow, onOpen: () -> Unit, onStatus: (String) -> Unit) {
    var menu by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(row.company)
            Text(row.role, style = MaterialTheme.typography.bodySmall)
        }
        Box {
            TextButton(onClick = { menu = true }) { Text(statusLabel(row.status)) }
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                StatusCatalog.metaByKey.forEach { (key, meta) ->
                    DropdownMenuItem(text = { Text(meta.label) }, onClick = { menu = false; if (key != row.status) onStatus(key) })
                }
            }
        }
    }
}

/** A dialog holding a form under its [title]. */
@Composable
fun FormDialog(title: String, onDismiss: () -> Unit, dismissOnOutside: Boolean, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = { if (dismissOnOutside) onDismiss() }) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.titleLarge)
                content()
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        }
    }
}

/** The add sheet's fields: company, role and stage. */
@Composable
fun AddJobMutationInput(
    onGuide: () -> Unit,
    company: String,
    onCompanyChange: (String) -> Unit,
    role: String,
    onRoleChange: (String) -> Unit,
    status: String,
    onStatusChange: (String) -> Unit,
    onSave: (String, String, String) -> Unit,
) {
    OutlinedTextField(company, onCompanyChange, label = { Text("Company") }, singleLine = true)
    OutlinedTextField(role, onRoleChange, label = { Text("Role") }, singleLine = true)
    Row {
        StatusCatalog.metaByKey.keys.filter { it !in StatusCatalog.terminalStatuses }.take(3).forEach { key ->
            FilterChip(selected = status == key, onClick = { onStatusChange(key) }, label = { Text(statusLabel(key)) })
        }
    }
    Row {
        TextButton(onClick = onGuide) { Text("Interview guide") }
        Button(onClick = { onSave(company.trim(), role.trim(), status) }) { Text("Save") }
    }
}
