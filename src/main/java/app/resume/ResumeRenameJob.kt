/*
 * Renames a resume by sending the repository a JSON patch that holds only the title field.
 */
package app.resume

import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private class ResumeRenameJob(
    private val repository: ResumeRepository,
    private val row: ResumeRow,
    private val title: String,
) {
    suspend fun execute() {
        val patch = buildJsonObject {
            // The title is trimmed, a blank result becomes Untitled resume, and the text is cut to
            // 120 characters; e.g. a title of only spaces saves as Untitled resume.
            put("title", title.trim().ifBlank { "Untitled resume" }.take(120))
        }
        repository.patchResume(row, patch)
    }
}
