/*
 * Builds a callback that saves a new job application in a coroutine on the given scope. On success
 * it syncs, points the current route at the saved application and its first round, reloads rounds
 * and shows a confirming snackbar.
 */
package feature.applications.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.menu.NavController
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AddApplicationHandler(
    scope: CoroutineScope,
    applications: JobApplicationRepository,
    applicationsRepo: ActionHandler,
    snackbarHost: SnackbarHostState,
    navigator: NavController,
    rounds: MutableState<List<RoundRow>>,
): (company: String, role: String, status: String) -> Unit = { company, role, status ->
    scope.launch {
        val saved =
            applications.upsert(
                JobApplicationUpsert(company = company, role = role, status = status),
            )
        // A null result from upsert counts as failure, so no sync, navigation or reload happens.
        if (saved != null) {
            applicationsRepo.sync()
            // focusRoundId becomes null when the save returned no round ids, because firstOrNull
            // yields null on an empty list.
            navigator.updateRouteQuery { route ->
                route.copy(
                    openAppId = saved.applicationId,
                    focusRoundId = saved.roundIds.firstOrNull(),
                )
            }
            reloadRounds(applications, rounds)
            snackbarHost.showSnackbar("Saved $company")
        } else {
            snackbarHost.showSnackbar("Could not start a tailoring round")
        }
    }
}
