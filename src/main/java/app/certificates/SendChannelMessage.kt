/*
 * Shows the message as a snackbar, doing nothing when no host state was given.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState

internal class SendChannelMessage(
    private val channel: SnackbarHostState?,
    private val message: String,
) {
    suspend fun send() {
        channel?.showSnackbar(message)
    }
}
