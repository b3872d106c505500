/*
 * Fills form state for one job application. load first fetches the resume list, then, when an id
 * is given, reads the locally cached record with a network fallback and copies the row into an
 * AppForm, or sets an error message when neither source has it. It ends by clearing the loading
 * flag.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.flow.first

internal class ApplicationLoader(
    private val applicationId: String?,
    private val repository: JobApplicationRepository,
    private val api: InterviewRepository,
    private val resumesState: MutableState<List<*>>,
    private val formState: MutableState<AppForm>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun load() {
        // runCatching turns any failure here, cancellation included, into an empty list, so a
        // missing resume list never stops the form from loading.
        resumesState.value = runCatching { api.listResumes() }.getOrDefault(emptyList<Any?>())
        // With no id this returns at once, before loadingState is set to false.
        val id = applicationId ?: return
        // The locally stored copy wins; the network is only asked when there is none.
        val row: AppRow? = repository.store.cache()
            .observeRecord("job_applications", id, AppRow.serializer())
            .first()?.data
            ?: runCatching { api.getJobApplication(id) }.getOrNull()
        if (row != null) {
            // Missing optional text fields become empty strings; resumeId and appliedOn are passed
            // on unchanged.
            formState.value = AppForm(
                row.company,
                row.role,
                row.status,
                row.jobUrl ?: "",
                row.location ?: "",
                row.resumeId,
                row.jobDescription ?: "",
                row.notes ?: "",
                row.appliedOn,
            )
        } else {
            errorState.value = "This job isn't on your phone yet. Connect to the internet and try again."
        }
        loadingState.value = false
    }
}
