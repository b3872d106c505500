package app.resume

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow

/**
 * Persists an AI-generated replacement for the resume content, then shows an
 * undo snackbar. If the user undoes, [originalResume] is persisted again to
 * revert the resume.
 */
internal class ResumeAiReplaceJob(
    private val repository: ResumeRepository,
    private val resume: ResumeRow,
    private val aiResume: ResumeContent,
    private val snackbarHost: SnackbarHostState?,
    /** Pre-replacement content, captured before the mutation so undo can revert. */
    private val originalResume: ResumeContent,
) {
    suspend fun run() {
        // The AI version is saved before the snackbar appears, so it stays saved if the snackbar
        // is dismissed or times out.
        repository.updateResumeContent(resume = resume, resumeContent = aiResume)
        val result =
            snackbarHost?.showSnackbar(
                message = "Resume replaced with the AI version",
                actionLabel = "Undo",
                duration = SnackbarDuration.Long,
            )
        // With no snackbar host the result is null, so there is no undo and the AI version stays.
        if (result == SnackbarResult.ActionPerformed) {
            // Undo: restore the original content.
            repository.updateResumeContent(resume = resume, resumeContent = originalResume)
        }
    }
}
