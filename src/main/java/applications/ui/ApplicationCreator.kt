/*
 * Each call with company, role and status starts a coroutine in the given scope, which hands those
 * values, the repository, tracker, session, navigator and flag to createApplication.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.feature.Navigator
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts saving a new application with the given company, role and status.
 */
internal class ApplicationCreator(
    private val scope: CoroutineScope,
    private val applicationRepository: JobApplicationRepository,
    private val tracker: HapticHelper,
    private val session: w0.e5_2,
    private val nav: Navigator,
    private val appState: MutableState<Boolean>,
) : (String, String, String) -> Unit {
    override fun invoke(
        company: String,
        role: String,
        status: String,
    ) {
        // The call returns at once. A failure inside createApplication goes to the scope's
        // coroutine handling, not to whoever called invoke.
        scope.launch {
            createApplication(applicationRepository, company, role, status, tracker, session, nav, appState)
        }
    }
}
