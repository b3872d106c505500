package app.resume

import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope

class SaveResumeRowAction(
    private val scope: CoroutineScope,
    private val repository: ResumeRepository,
    private val row: ResumeRow,
    private val resume: ResumeContent
) {
    /**
     * This returns Unit whether or not the update succeeded, so callers cannot tell if the row was
     * saved.
     */
    suspend operator fun invoke(): Unit {
        // Any failure is caught and discarded.
        runCatching {
            repository.updateResumeContent(row, resume)
        }
    }
}
