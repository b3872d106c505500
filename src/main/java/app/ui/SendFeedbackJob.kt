/*
 * Sends a message on a feedback thread, clearing the draft and calling onSent only on success. It
 * then shows "Sent" or the failure's user message in the snackbar, when one is given.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

class SendFeedbackJob(
    val repository: ApiClient,
    val thread: FeedbackThread,
    val text: String,
    val onSent: () -> Unit,
    val snackbarHostState: SnackbarHostState?,
    val draft: MutableState<String>,
) {
    suspend fun run() {
        val message = try {
            repository.sendFeedback(thread.id, text)
            draft.value = ""
            onSent()
            "Sent"
        } catch (failure: Throwable) {
            failure.userMessage()
        }
        snackbarHostState?.showSnackbar(message)
    }
}
