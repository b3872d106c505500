/*
 * Asks the repository for a resume draft from the current title and headline, saves it as a new
 * resume, and passes the new id to onCreated. Success and failure both report to progress, and a
 * failure also sets the error text. Saving is cleared whatever the outcome.
 */
package app.resume.editor

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.util.ErrorState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.CoroutineScope

class GenerateDraft(private val repository: ResumeRepository,
                    private val title: MutableState<String>,
                    private val headline: MutableState<String>,
                    private val progress: ActionHandler,
                    private val snackbarHost: SnackbarHostState?,
                    private val onCreated: (String) -> Unit,
                    private val error: MutableState<String?>,
                    private val saving: MutableState<Boolean>) {

    suspend operator fun invoke(scope: CoroutineScope) {

        runCatching {
            val t = title.value
            val hd = headline.value
            // Only the first part of the generation result is kept as the resume content.
            val content = repository.generateResumeDraft(t, hd).first
            // Title and headline are read again, as they may have changed while the draft was generated.
            val name = "${title.value.trim().take(100)} resume"
            // A blank headline becomes a null targetCompany, and every draft uses the same fixed
            // template.
            repository.createResume(
                title = name,
                template = "meridian",
                content = content,
                targetTitle = title.value,
                targetCompany = headline.value.takeUnless { it.isBlank() },
            )
        }.onSuccess { id ->
            progress.success()
            snackbarHost?.showSnackbar("Your AI draft is ready. Check every line before you send it.")
            onCreated(id)
        }.onFailure { throwable ->
            error.value = ErrorState.m(throwable)
            progress.failure()
        }

        saving.value = false
    }
}
