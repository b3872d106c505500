/*
 * Shows the given text in a snackbar and suspends until the snackbar is dismissed.
 */
package app.chat

import androidx.compose.material3.SnackbarHostState

class ReloadChatSuspend(
    private val context: SnackbarHostState,
    private val message: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        context.showSnackbar(message)
    }
}
