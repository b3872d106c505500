package app.resume

import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import app.analytics.failureOf
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository

/**
 * Creates a new resume prefilled from the saved profile, in the "fresh-start"
 * template for a fresh start and in "meridian" otherwise. A blank title falls
 * back to "My resume".
 */
internal class ResumeGenerateJob(
    private val repository: ResumeRepository,
    private val title: MutableState<String>,
    private val generation: HapticHelper,
    private val onCreated: (String) -> Unit,
    private val error: MutableState<String?>,
    private val isBusy: MutableState<Boolean>,
) {
    suspend fun run() {
        // Any throwable from loading, building or creating goes to onFailure, so no exception
        // escapes run.
        runCatching {
            val (profile, isFreshStart) = repository.loadOwnerProfile()
            val templateId = if (isFreshStart) "fresh-start" else "meridian"
            val resumeTitle = title.value.ifBlank { "My resume" }
            val content = ResumeContent.createTemplate(profile, isFreshStart)
            repository.createResume(title = resumeTitle, templateId = templateId, content = content)
        }.onSuccess { resumeId ->
            generation.confirm()
            // onCreated receives the id returned by createResume.
            onCreated(resumeId)
        }.onFailure {
            error.value = ChatException.failureOf(it)
            generation.reject()
        }
        // This runs after either outcome, so the busy flag clears on success and on failure. On
        // success it clears only after onCreated returns.
        isBusy.value = false
    }
}
