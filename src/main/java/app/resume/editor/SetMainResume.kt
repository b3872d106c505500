/*
 * Sets the given row as the primary resume, passing along the current list of main resumes. It
 * then confirms the change in a snackbar when a host is present.
 */
package app.resume.editor

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import continuation.ActivityResult

/** Marks one resume as the main resume. */
class SetMainResume(private val repository: ResumeRepository,
                    private val row: ResumeRow,
                    private val snackbarHost: SnackbarHostState?,
                    private val mainResumes: MutableState<List<ActivityResult>?>) {

    suspend operator fun invoke() {

        // A null list is passed as empty, and each entry's value must be a ResumeRow or the cast
        // throws.
        repository.setPrimaryResume(row, mainResumes.value.orEmpty().map { it.value as ResumeRow })
        snackbarHost?.showSnackbar("“${row.title}” is now your main resume")
    }
}
