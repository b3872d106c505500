/*
 * Shows the job applications list as a Compose screen. It observes the "job_applications" and
 * "interview_rounds" store collections and passes them, with local UI state, to
 * AppScreenStateRouter inside a SwipeActionCard. The router's callbacks turn user actions into
 * navigation, sync runs or repository writes. A status change is written at once and can be
 * reverted from the snackbar. An add-job dialog is composed on top only while its flag is set.
 */
package app.ui3

import app.feature.Navigator
import app.di.LocalContainer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import applications.ui.OpenRoundRouteTask
import applications.ui.statusLabel
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import java.time.LocalDate
import kotlinx.coroutines.launch

@Composable
fun ApplicationsScreen(route: ApplicationsRoute, nav: Navigator) {
    val container = LocalContainer.current
    // The repository is rebuilt only when the container changes, and both flows are keyed on it,
    // so recomposition does not subscribe to the store again.
    val repo = remember(container) { JobApplicationRepository(container) }
    val appsFlow = remember(repo) {
        repo.container.store().observe("job_applications", AppRow.serializer())
    }
    // Applications start as null so the router can tell "not loaded yet" from an empty list, while
    // rounds start as an empty list.
    val appsState by appsFlow.collectAsState(null)
    val roundsFlow = remember(repo) {
        repo.container.store().observe("interview_rounds", RoundRow.serializer())
    }
    val roundsState by roundsFlow.collectAsState(emptyList())

    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHost.current
    val haptic = rememberHaptic()
    var contactsEnabled by remember { mutableStateOf(false) }
    var updatedAtOverride by remember { mutableStateOf<Long?>(null) }
    // Only the tab index survives configuration change or process recreation; the other flags
    // reset.
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    var showAddSheet by remember { mutableStateOf(false) }
    val dateFormat = LocalDateFormat.current.formatter()

    // Runs once per entry into composition; the timestamp is replaced only when one is returned,
    // so a null result keeps the existing value.
    LaunchedEffect(Unit) {
        contactsEnabled = repo.isContactsAccessEnabled()
        applicationsLastUpdated(repo)?.let { updatedAtOverride = it }
    }

    // Opens the round named by the route once the rounds are loaded
    LaunchedEffect(route.round, roundsState) {
        // Re-keyed on roundsState, so the task runs again on every rounds emission until the
        // routed round can be found; it is invoked with this effect's coroutine scope.
        OpenRoundRouteTask(
                route = route,
                nav = nav,
                roundsState = roundsState,
                container = container
        )(this)
    }

    SwipeActionCard(
            title = "Applications",
            onSwipeBack = nav::back,
            topBarActions = { ApplicationsTopBarActions(nav) },
            fab = { AddJobFab(onClick = { showAddSheet = true }) }
    ) {
        // For sync, stateDeltaUpdate passes the current contactsEnabled and updatedAtOverride to
        // the given function and writes both returned values back together.
        AppScreenStateRouter(
                appsState = appsState,
                roundsState = roundsState,
                contactsEnabled = contactsEnabled,
                updatedAtOverride = updatedAtOverride,
                selectedTab = selectedTab,
                onSelectTab = { selectedTab = it },
                dateFormat = dateFormat,
                haptic = haptic,
                onOpenDashboardUpcoming = {
                    nav.navigate(DASHBOARDS, dashboardRoute(DashboardScreen.UpcomingInterviews))
                },
                onOpenDashboard = {
                    nav.navigate(DASHBOARDS, dashboardRoute(DashboardScreen.Overview))
                },
                onOpenRound = { round ->
                    nav.navigate(
                            INTERVIEW,
                            interviewRoundRoute(round.applicationId, round.roundNumber)
                    )
                },
                onAddCreated = { showAddSheet = true },
                onSync = {
                    JobApplicationSyncUiTask(
                            repo = repo,
                            scope = scope,
                            snackbar = snackbar,
                            stateDeltaUpdate = { update ->
                                val (enabled, time) = update(contactsEnabled, updatedAtOverride)
                                contactsEnabled = enabled
                                updatedAtOverride = time
                            }
                    )
                },
                onOpenApp = { row ->
                    nav.navigate(APPLICATIONS, applicationsRoute(row.id))
                },
                onStatusChange = { row, newStatus ->
                    scope.launch {
                        // Launched in the remembered scope because the undo path suspends while
                        // the snackbar is shown, which outlives the callback.
                        updateStatusWithUndo(repo, snackbar, row, newStatus)
                    }
                }
        )
    }

    // The dialog leaves composition when the flag is cleared by guide, close, or the onDone
    // callback given to createApplication.
    if (showAddSheet) {
        AddJobButton(
                onGuide = {
                    showAddSheet = false
                    nav.navigate(
                            INTERVIEW,
                            dashboardRoute(DashboardScreen.InterviewPrep)
                    )
                },
                onClose = { showAddSheet = false },
                onSave = { company, role, status ->
                    createApplication(
                            scope = scope,
                            repo = repo,
                            haptic = haptic,
                            snackbar = snackbar,
                            nav = nav,
                            company = company,
                            role = role,
                            status = status,
                            onDone = { showAddSheet = false }
                    )
                }
        )
    }
}

// Changes the status and lets the user restore the previous one from the snackbar
suspend fun updateStatusWithUndo(
        repo: JobApplicationRepository,
        snackbar: SnackbarHostState?,
        row: AppRow,
        newStatus: String
) {
    // The old status is captured before the write so Undo can restore it.
    val previous = row.status
    repo.updateStatus(row.id, newStatus, LocalDate.now())
    // With no snackbar host the result is null, so no undo is offered; otherwise this suspends
    // until the snackbar is dismissed or its action is tapped.
    val result =
            snackbar
                    ?.showSnackbar(
                            message = row.company + ": " + statusLabel(newStatus),
                            actionLabel = "Undo"
                    )
    if (result == SnackbarResult.ActionPerformed) {
        // The undo is a second update stamped with today's date, not the date of the previous
        // status.
        repo.updateStatus(row.id, previous, LocalDate.now())
    }
}

@Composable
fun AddJobButton(
        onGuide: () -> Unit,
        onClose: () -> Unit,
        onSave: (String, String, String) -> Unit
) {
    // Plain remember, so the fields restart blank with status "applied" each time the dialog is
    // opened again.
    var company by remember { mutableStateOf("") }
    var role by remember { mutableStateOf("") }
    var status by remember { mutableStateOf("applied") }

    FormDialog("Add a job", onClose, false) {
        AddJobMutationInput(
                onGuide = onGuide,
                company = company,
                onCompanyChange = { company = it },
                role = role,
                onRoleChange = { role = it },
                status = status,
                onStatusChange = { status = it },
                onSave = onSave
        )
    }
}
