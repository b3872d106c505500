/*
 * Saves the pending draft after an 800 ms wait, but only while enabledState is true and a resume
 * row exists, and clears enabledState after a successful save.
 */
package app.resume

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.delay

private class ResumeSaveDebounce(
    private val draftState: MutableState<ResumeContent?>,
    private val enabledState: MutableState<Boolean>,
    private val resumeState: MutableState<ResumeRow?>,
    private val repository: ResumeRepository,
) {
    suspend fun execute() {
        // The draft is read before the wait, so the save uses that snapshot even if the state
        // changes during the delay.
        val pendingDraft = draftState.value ?: return
        if (!enabledState.value) return
        delay(800L)
        val current = resumeState.value ?: return
        repository.updateResumeContent(current, pendingDraft)
        // If updateResumeContent throws, this line is skipped and enabledState stays true.
        enabledState.value = false
    }
}
