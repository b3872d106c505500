/*
 * Sends a student verification request built from the form's state holders, then updates the UI
 * from the result. Success and failure each update different parts of the UI, so a maintainer must
 * keep the two branches in step when adding state.
 */
package app.credits

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.chat.errorMessage
import app.ai.ui.HapticHelper
import app.attachments.PickedFile

class SubmitRequestJob(
    private val repository: CreditsRepository,
    private val appContext: android.content.Context,
    private val subjectFlow: MutableState<String>,
    private val bodyFlow: MutableState<String>,
    private val recipientFlow: MutableState<String>,
    private val phoneFlow: MutableState<String>,
    private val attachmentFlow: MutableState<PickedFile?>,
    private val loadingState: HapticHelper,
    private val navigator: () -> Unit,
    private val snackbarHost: SnackbarHostState?,
    private val errorState: MutableState<String?>,
    private val submittingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
            runCatching {
                // The form fields map to the request as named: subjectFlow gives institution,
                // bodyFlow gives course, recipientFlow gives courseEnd and phoneFlow gives email.
                repository.submitVerification(
                    context = appContext,
                    institution = subjectFlow.value,
                    course = bodyFlow.value,
                    courseEnd = recipientFlow.value,
                    email = phoneFlow.value,
                    file = attachmentFlow.value,
                )
            }.onSuccess {
                // On success the helper confirms first, then navigator runs, and the snackbar
                // shows last.
                loadingState.confirm()
                navigator()
                // showSnackbar suspends until the snackbar is dismissed or times out, so invoke
                // returns only after that; a null host skips the snackbar.
                snackbarHost?.showSnackbar("Request saved \u2014 we'll check it, usually within a day.")
            }.onFailure { error ->
                loadingState.reject()
                // A ChatException's own message is shown as it is; any other error is turned into
                // text by errorMessage.
                errorState.value = if (error is ChatException) error.message else errorMessage(error)
                // submittingState is reset only on failure; on success it is left as it was.
                submittingState.value = false
            }
        }
}
