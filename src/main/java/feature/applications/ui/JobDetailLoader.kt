package feature.applications.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the application list and, when an id is given, the job application
 * so the form can open on it for editing.
 */
class JobDetailLoader(
    private val label: String?,
    private val scope: JobApplicationRepository,
    private val applicationRepository: ApplicationsApi,
    private val detailSource: MutableState<List<AppRow>?>,
    private val jobsState: MutableState<AppForm?>,
    private val detailState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // A failed list request is swallowed and shows an empty list, so the job below still
        // loads.
        detailSource.value = kotlin.runCatching { applicationRepository.listApplications() }
            .getOrDefault(emptyList())
        // With no id there is nothing to open, so the form stays blank.
        if (label == null) return
        // The copy stored on the device wins; the server is only asked when there is none.
        val r = scope.database.cache().observe("job_applications", label, AppRow.serializer()).firstOrNull()?.data
            ?: kotlin.runCatching { applicationRepository.fetchApplication(label) }.getOrNull()
        // Null only when nothing is stored on the device and the server request failed or returned
        // nothing.
        if (r != null) {
            jobsState.value = AppForm(
                company = r.company,
                role = r.role,
                status = r.status,
                url = r.jobUrl.orEmpty(),
                resume = r.resumeId,
                location = r.location.orEmpty(),
                jobDescription = r.jobDescription.orEmpty(),
                notes = r.notes.orEmpty(),
                appliedOn = r.appliedOn,
            )
        } else {
            detailState.value = "This job isn't on your phone yet. Connect to the internet and try again."
        }
        // Reached on both branches, so loading ends whether or not the form was filled.
        loadingState.value = false
    }
}
