/*
 * Suspending action that marks one resume as primary through the repository, passing along every
 * currently loaded resume, then confirms with a snackbar when a host exists.
 */
package app.resume

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.data.LocalRecord
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope

class SetPrimaryResumeAction(
    val repository: ResumeRepository,
    val sectionTitleUiModel: ResumeRow, // the resume to set primary
    val snackbarHost: SnackbarHostState?,
    val resumesFlow: State<List<LocalRecord>?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val resume = sectionTitleUiModel
        // A null list counts as empty; each record's value must be a ResumeRow or the cast throws.
        val allResumes = (resumesFlow.value ?: emptyList()).map { it.value as ResumeRow }
        repository.setPrimary(resume, allResumes)
        val host = snackbarHost
        if (host != null) {
            host.showSnackbar("“${resume.title}” is now your main resume")
        }
    }
}
