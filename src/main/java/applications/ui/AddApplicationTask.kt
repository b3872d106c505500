/*
 * Creates a new job application from the given company, role and status, then confirms with a
 * haptic, clears the saving flag and, when a snackbar host is present, offers a way to the saved
 * record. All steps run in one coroutine in this order, so the saving flag is cleared only after
 * saveApplication returns.
 */
package applications.ui

import app.feature.Navigator
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope
import w0.e5_2
import w0.n5_2
import java.time.LocalDate

internal class AddApplicationTask(
    private val repository: JobApplicationRepository,
    private val company: String,
    private val role: String,
    private val status: String,
    private val haptic: HapticHelper,
    private val snackbar: e5_2?,
    private val navigator: Navigator,
    private val savingState: androidx.compose.runtime.MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id returned here is kept so the Open action below can route to the record just
        // saved.
        val applicationId =
            repository.saveApplication(
                applicationId = null,
                form = AppForm(company = company, role = role, status = status),
                today = LocalDate.now()
            )
        haptic.confirm()
        savingState.value = false

        if (snackbar != null) {
            val result = snackbar.b("Added ${role} at ${company}", "Open")
            // Navigation happens only when the result equals n5_2.ActionPerformed; any other
            // result ends the task with nothing more done.
            if (result == n5_2.ActionPerformed) {
                navigator.openRoute(ApplicationRoute(applicationId = applicationId))
            }
        }
    }
}
