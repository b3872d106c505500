package app.resume.editor

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow

/**
 * Action that replaces the current resume with an AI-improved version.
 *
 * - [ResumeRow]: Resume row to overwrite
 * - [originalVersion]: Original resume content, written back on Undo
 * - [SnackbarHostState]: Shows "Resume replaced with the AI version" with an Undo action
 */
internal class AiResumeReplaceAction(
    private val resumeRepository: ResumeRepository,
    private val resumeRow: ResumeRow,
    private val replacement: ResumeContent,
    private val snackbarHost: SnackbarHostState?,
    private val originalVersion: ResumeContent,
) {
    /**
     * Writes the AI version first, then offers Undo; this call suspends until the snackbar is
     * dismissed or its action is pressed.
     */
    suspend fun run() {
        resumeRepository.updateResumeContent(
            resumeRow,
            replacement
        )

        // With no snackbar host the replacement stands and no Undo is ever offered.
        snackbarHost ?: return
        val result = snackbarHost.showSnackbar(
            message = "Resume replaced with the AI version",
            actionLabel = "Undo",
            duration = SnackbarDuration.Long
        )

        // Undo restores the original resume content (before AI replacement)
        if (result == SnackbarResult.ActionPerformed) {
            resumeRepository.updateResumeContent(resumeRow, originalVersion)
        }
    }
}
