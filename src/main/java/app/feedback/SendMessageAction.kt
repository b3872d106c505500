package app.feedback

import kotlinx.coroutines.CoroutineScope
import snackbar.SnackbarHost2

/** Shows [message] in the snackbar host, if there is one. */
class SendMessageAction(
    private val snackbarHostState: SnackbarHost2?,
    private val message: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With a null host, nothing is shown.
        snackbarHostState?.send(message)
    }
}
