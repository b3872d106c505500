/*
 * Copies the loaded resume with any unsaved edits through the repository, then opens the copy's
 * route; nothing happens while no resume is loaded.
 */
package app.resume

import app.feature.Navigator
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import androidx.compose.runtime.MutableState

internal class CopyResumeAction(
    private val resumeState: MutableState<ResumeRow?>,
    private val repository: ResumeRepository,
    private val navigator: Navigator,
    private val titleState: MutableState<ResumeContent?>,
) {
    suspend operator fun invoke() {
        val loaded = resumeState.value ?: return
        // A null titleState keeps the stored content, so the copy then matches the saved row.
        val withCurrent = loaded.copy(content = titleState.value?.toJson() ?: loaded.content)
        val id = repository.copyResume(withCurrent)
        navigator.openRoute(ResumeRoute(id))
    }
}
