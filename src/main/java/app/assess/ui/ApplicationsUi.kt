/*
 * Renders the applications screen by observing the job_applications and interview_rounds tables
 * through a repository built on the injected client, then passing the rows and shared state
 * holders to ScreenContentLambda. The add button sets showAddSheet, which composes AddJobButton,
 * and its Save hands the entered URL, company and status to AddApplicationHandler. The requested
 * round and the loaded rounds are passed to RouteScreenDispatcher.openRound. showUndoSnackbar
 * applies a status change and offers to undo it.
 */
package app.assess.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.ActionHandler
import app.actions2.ScreenContentLambda
import app.di.RepositoryLocal
import app.jobs.ui.ActionButton
import app.jobs.ui.LocalSnackbarHostState
import app.jobs.ui.SectionCard
import app.menu.NavController
import app.money.rememberDateFormat
import app.screens.RouteScreenDispatcher
import app.screens.ScreenComposables
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import feature.applications.ui.AddApplicationHandler
import feature.applications.ui.ApplicationRouteResolver
import feature.applications.ui.ApplicationStatuses
import java.time.LocalDate

@Composable
internal fun ApplicationsScreen(route: ApplicationsRoute, nav: NavController) {
    val client = RepositoryLocal.current
    // Keyed on client, so a new client from RepositoryLocal gives a new repository.
    val appRepo = remember(client) {
        JobApplicationRepository(client)
    }

    // Keyed on appRepo so each repository is subscribed once rather than on every recomposition;
    // jobs starts as null until the first emission, so only jobs can tell "not loaded yet" apart
    // from "no rows".
    val jobs by remember(appRepo) {
        appRepo.client.tables().observe("job_applications", AppRow.serializer())
    }.collectAsState(null)

    // Unlike jobs, rounds starts as an empty list, so the rounds-keyed effect below first runs
    // with no rounds.
    val rounds by remember(appRepo) {
        appRepo.client.tables().observe("interview_rounds", RoundRow.serializer())
    }.collectAsState(emptyList())

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current
    val dateFormat = rememberDateFormat()

    // These holders use plain remember, so they reset when the screen leaves composition.
    val pendingAdd = remember { mutableStateOf(false) }
    val pendingJobUrl = remember { mutableStateOf<String?>(null) }
    // Saveable, so unlike the holders above it survives configuration changes.
    val savedSelection = rememberSaveable { mutableStateOf<String?>(null) }

    // Controls the "Add a job" sheet
    val showAddSheet = remember { mutableStateOf(false) }

    val dashboardActions = ActionHandler.current.actions()

    // Keyed on Unit, so it runs once when the screen enters composition; the holders are passed as
    // MutableState, so anything written to them shows up in this screen's state.
    LaunchedEffect(Unit) {
        ApplicationRouteResolver(coroutineScope, pendingAdd, appRepo, pendingJobUrl)
    }

    // Re-runs whenever the requested round or the loaded rounds change
    LaunchedEffect(route.round, rounds) {
        // A change in either key cancels this run and starts a new one with the latest values.
        RouteScreenDispatcher.openRound(route, nav, rounds, client)
    }

    ActionButton(
        title = "Applications",
        onBack = nav::back,
        actions = { ScreenComposables.TopActions(nav) },
        fab = { ScreenComposables.AddFab(onClick = { showAddSheet.value = true }) },
    ) {
        ScreenContentLambda(
            coroutineScope = coroutineScope,
            appRepo = appRepo,
            pendingAdd = pendingAdd,
            pendingJobUrl = pendingJobUrl,
            nav = nav,
            savedSelection = savedSelection,
            snackbarHostState = snackbarHostState,
            dashboardActions = dashboardActions,
            dateFormat = dateFormat,
            jobs = jobs,
            rounds = rounds,
            showAddSheet = showAddSheet,
        )
    }

    // The sheet is composed only while showAddSheet is true, so its remembered field state is
    // discarded on hide and the fields start empty when it reopens.
    if (showAddSheet.value) {
        AddJobButton(
            onAdd = { RouteScreenDispatcher.openAddApplication(nav, showAddSheet) },
            onDismiss = { showAddSheet.value = false },
            onSave = { url, company, status ->
                AddApplicationHandler(
                    coroutineScope,
                    appRepo,
                    dateFormat,
                    snackbarHostState,
                    nav,
                    showAddSheet,
                    url,
                    company,
                    status,
                )
            }
        )
    }
}

/**
 * Keeps the form fields as local state; Save passes the current values to onSave, clears URL and
 * company, and then calls onAdd.
 */
@Composable
fun AddJobButton(
    onAdd: () -> Unit,
    onDismiss: () -> Unit,
    onSave: (url: String, company: String, status: String) -> Unit
) {
    var jobUrl by remember { mutableStateOf("") }
    var company by remember { mutableStateOf("") }

    // Starts as "applied"; Save does not reset it, so the last choice stays while the sheet is
    // shown.
    var status by remember { mutableStateOf("applied") }
    SectionCard("Add a job", onDismiss, false) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(
                value = jobUrl,
                onValueChange = { jobUrl = it },
                label = { Text("Job URL") },
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = company, onValueChange = { company = it },
                label = { Text("Company") }, modifier = Modifier.fillMaxWidth()
            )

            StatusDropdown(current = status) {
                status = it
            }

            // onSave receives the strings as they are at the click, so clearing the fields
            // afterwards does not change what was saved.
            Button(
                onClick = {
                    onSave(jobUrl, company, status)
                    company = ""
                    jobUrl = ""
                    onAdd()
                },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            ) { Text("Save") }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Applies [newStatus] to the row, then shows a snackbar whose Undo action
 * restores the status the row had before.
 */
suspend fun showUndoSnackbar(
    repo: JobApplicationRepository,
    host: SnackbarHostState?,
    row: AppRow,
    newStatus: String,
) {
    // Read before the update so Undo has the earlier value; e.g. "applied" changed to "interview"
    // is restored to "applied".
    val previousStatus = row.status
    repo.updateStatus(row.id, newStatus, LocalDate.now())
    val msg = "${row.company}: ${ApplicationStatuses.displayLabel(newStatus)}"
    // With a null host no snackbar is shown and result is null, so the new status stays with no
    // undo; otherwise this suspends until the snackbar is dismissed or its action is tapped.
    val result = host?.showSnackbar(
        message = msg,
        actionLabel = "Undo",
        duration = SnackbarDuration.Short
    )
    if (result == SnackbarResult.ActionPerformed) {
        // The restore also stamps today's date rather than any date the row had before.
        repo.updateStatus(row.id, previousStatus, LocalDate.now())
    }
}
