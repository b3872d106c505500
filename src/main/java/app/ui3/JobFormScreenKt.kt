/*
 * Composes the add-or-edit job screen. It builds repositories from the app container and keeps the
 * form, documents, mail type, and loading and saving flags as remembered state. Existing data is
 * loaded once per job id, and all of this state is handed to the form content inside a scaffold.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlelix.onecareer.feature.applications.ApplicationRepository
import components.ScreenScaffold
import di.LocalAppContainer
import jobform.JobFormContent
import jobs.AppDocuments
import applications.ui.AppForm
import applications.ui.InterviewRepository
import jobs.MailType
import jobs.loadJobForm
import app.feature.Navigator
import shell.LocalShellState

@Composable
fun JobFormScreen(jobId: String?, nav: Navigator) {
    val container = LocalAppContainer.current
    // Both repositories are rebuilt only when the container instance changes.
    val repository = remember(container) { ApplicationRepository(container) }
    val interviewRepo = remember(container) { InterviewRepository(container.database(), { container.userId() }) }
    val activeProfile = LocalShellState.current.activeProfile()
    val scope = rememberCoroutineScope()
    val screenState = rememberScreenState()
    val form = remember { mutableStateOf(AppForm()) }
    // Loading starts true only when editing an existing job, because a new job has nothing to
    // fetch.
    val isLoading = remember { mutableStateOf(jobId != null) }
    val documents = remember { mutableStateOf(emptyList<AppDocuments>()) }
    val mailType = remember { mutableStateOf<MailType?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    // The load reruns whenever jobId changes and writes its results into the shared state holders.
    LaunchedEffect(jobId) {
        loadJobForm(jobId, repository, interviewRepo, documents, form, mailType, isLoading)
    }
    val str = if (jobId == null) "Add a job" else "Edit job"
    ScreenScaffold(title = str, onBack = nav::back, showActions = false) {
        JobFormContent(isLoading, activeProfile, jobId, screenState, scope, repository, nav, form, documents, mailType, isSaving)
    }
}
