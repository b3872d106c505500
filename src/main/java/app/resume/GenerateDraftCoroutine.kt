package app.resume

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.chat.message
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Generates an AI draft from the entered title and notes and saves it as a new resume.
 *
 * On success the new resume's id goes to [onDraftCreated]; on failure the error message is put
 * into [errorState]. Either way [generating] is reset afterwards.
 */
internal class GenerateDraftCoroutine(

    private val resumeService: ResumeRepository,

    private val titleState: MutableState<String>,

    private val promptState: MutableState<String>,

    private val hapticHelper: HapticHelper,

    private val snackbarHost: SnackbarHostState?,

    private val onDraftCreated: (String) -> Unit,

    private val errorState: MutableState<String?>,

    private val generating: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {

    /**
     * Failures in generating or saving are caught by runCatching. The message lands in errorState
     * instead of escaping to the launching scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Only the first component of the generated result is saved as the draft.
            val draft = resumeService.generateDraft(titleState.value, promptState.value).first
            // At most 100 characters of the trimmed title are kept before the suffix. Example: "
            // Data analyst " becomes "Data analyst resume".
            val title = titleState.value.trim().take(100) + " resume"
            // The untrimmed input is stored as the source title.
            val sourceTitle = titleState.value
            val prompt = promptState.value
            // A blank prompt is stored as null rather than as whitespace.
            resumeService.createResume(
                title,
                "meridian",
                draft,
                sourceTitle,
                if (prompt.isBlank()) null else prompt,
            )
        }.onSuccess { id ->
            hapticHelper.confirm()
            snackbarHost?.showSnackbar("Your AI draft is ready. Check every line before you send it.")
            onDraftCreated(id)
        }.onFailure { error ->
            if (error is CancellationException) {
                generating.value = false
                throw error
            }
            errorState.value = ChatException.message(error)
            hapticHelper.reject()
        }
        // Runs after both success and failure.
        generating.value = false
    }
}
