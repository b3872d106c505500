package app.resume

import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SaveResumeRowAction(
    private val scope: CoroutineScope,
    private val repository: ResumeRepository,
    private val row: ResumeRow,
    private val resume: ResumeContent
) {
    /**
     * Failures are dropped: this runs fire-and-forget when the editor leaves composition
     * (DraftAutoSaveEffect); cancellation is passed on.
     */
    suspend operator fun invoke(): Unit {
        runCatching {
            repository.updateResumeContent(row, resume)
        }.onFailure { if (it is CancellationException) throw it }
    }
}
