/*
 * Refreshes the stored resume table through the client store, using fetchAll as the loader, and
 * records the outcome in the shared loading and error states.
 */
package app.resume.editor

import androidx.compose.runtime.MutableState
import app.util.ErrorState
import app.util.fromThrowable
import com.fenlelix.onecareer.feature.resumes.ResumeRepository

/** Reloads the resume list, tracking loading and error state. */
class RefreshResumes(private val loadingState: MutableState<Boolean>,
                     private val repository: ResumeRepository,
                     private val errorState: MutableState<ErrorState?>) {

    suspend operator fun invoke() {

        loadingState.value = true
        // Failures are caught here, so loadingState is set back to false at the end, and a
        // previous error is cleared on success.
        runCatching {
            repository.client.store().refresh(repository.table, null, repository.serializer) {
                repository.fetchAll()
            }
        }.fold(
            onSuccess = {
                errorState.value = null
            },
            onFailure = { throwable ->
                errorState.value = ErrorState.fromThrowable(throwable)
            },
        )
        loadingState.value = false
    }
}
