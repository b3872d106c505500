/*
 * Generates and saves an AI cover letter. A request is built from the form states and sent to the
 * repository for a draft, which is then stored as a letter marked "ai". On success the action
 * handler is notified, a snackbar is shown and then createLetter's result goes to onResult. On
 * failure the handler is notified and errorState is set.
 */
package app.garvenex

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.assess.ui.buildLetterDraft
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import errors.ErrorState

private suspend fun generateLetterCoroutine3(repository: CoverLetterStore, jobTitle: String, companyState: MutableState<String?>, roleTitleState: MutableState<String?>, hiringManagerState: MutableState<String?>, summaryState: MutableState<String?>, toneState: MutableState<String?>, emphasisState: MutableState<String?>, lengthState: MutableState<String?>, customInstructionsState: MutableState<String?>, actionHandler: ActionHandler, snackbarHost: SnackbarHostState?, onResult: (String) -> Unit, errorState: MutableState<String?>, loadingState: MutableState<Boolean>) {
    // A throw from any of the three steps skips onSuccess and goes to onFailure.
    runCatching {
        val request = buildLetterDraft(jobTitle, companyState, roleTitleState, hiringManagerState, summaryState, toneState, emphasisState, lengthState, customInstructionsState)
        val draft = repository.generateDraft(request)
        repository.createLetter(request, draft.body, "ai", draft)
    }
        .onSuccess { letter ->
        actionHandler.onSuccess()
        snackbarHost?.showSnackbar(
            "Draft ready. Read it and make it sound like you.",
        )
        onResult(letter)
    }
    .onFailure { exception ->
        actionHandler.onError()
        errorState.value = io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, exception)
    }
    // This runs after either branch, so loading ends on success and on failure alike.
    loadingState.value = false
}
