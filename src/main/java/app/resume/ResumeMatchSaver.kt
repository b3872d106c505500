/*
 * Writes the job description and match score into a resume's stored content, then confirms with
 * haptics and, if a snackbar host is given, a message showing the score.
 */
package app.resume

import androidx.compose.material3.SnackbarHostState
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun saveMatchScore(
    repository: ResumeRepository,
    r: ResumeRow,
    description: String,
    matchResult: AnalysisReport,
    haptic: HapticHelper,
    snackbarHost: SnackbarHostState?,
) {
    repository.updateResumeContent(
        resume = r,
        contentJson = buildJsonObject {
            // Only the first 20,000 characters are stored.
            put("job_description", description.take(20_000))
            put("ats_score", matchResult.score)
        },
    )
    haptic.confirm()
    // If updateResumeContent throws, no feedback runs and the error reaches the caller.
    if (snackbarHost == null) return
    // Construct the snackbar message
    val message = "Saved. Your list shows Match ${matchResult.score}."
    // Trigger snackbar
    snackbarHost.showSnackbar(message)
}
