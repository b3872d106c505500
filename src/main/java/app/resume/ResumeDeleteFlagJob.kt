/*
 * Calls the repository's loadResume for resumeId, discards the result, and only then sets
 * deletedState to true, so observers of that state see the change after the call has finished.
 */
package app.resume

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import kotlinx.coroutines.CoroutineScope

private class ResumeDeleteFlagJob(
    private val scope: CoroutineScope,
    private val repository: ResumeRepository,
    private val resumeId: String,
    private val deletedState: MutableState<Boolean>,
) {
    suspend fun execute() {
        // A failure is ignored; the flag is set either way.
        runCatching { repository.loadResume(resumeId) }
        deletedState.value = true
    }
}
