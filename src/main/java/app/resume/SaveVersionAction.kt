/*
 * Writes pending edits to the loaded resume, then saves a named version and reports the outcome in
 * a snackbar.
 */
package app.resume

import app.ai.chat.ChatException
import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import androidx.compose.runtime.MutableState

internal class SaveVersionAction(
    private val resumeState: MutableState<ResumeRow?>,
    private val contentState: MutableState<ResumeContent?>,
    private val repository: ResumeRepository,
    private val savingState: MutableState<Boolean>,
    private val versionTitle: String,
    private val snackbarHost: SnackbarHostState?,
) {
    suspend operator fun invoke() {
        // Skipped when the row or content is null; savingState is cleared only after the update
        // returns, and update errors are not caught.
        resumeState.value?.let { row ->
            contentState.value?.let { content ->
                repository.updateResumeContent(row, content)
                savingState.value = false
            }
        }
        // Version errors become ChatException.userMessage text; a null snackbarHost silences both
        // outcomes.
        runCatching { repository.saveVersion(versionTitle) }
            .onSuccess { snackbarHost?.showSnackbar("Version saved. Find it under Versions on the web.") }
            .onFailure { error ->
                snackbarHost?.showSnackbar(ChatException.userMessage(error))
            }
    }
}
