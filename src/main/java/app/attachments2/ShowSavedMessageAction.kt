/*
 * Shows one of two saved messages, chosen by aiReading. It does nothing when there is no snackbar
 * host.
 */
package app.attachments2

import androidx.compose.material3.SnackbarHostState

class ShowSavedMessageAction(
    private val snackbarHost: SnackbarHostState?,
    private val aiReading: Boolean,
) {
    suspend operator fun invoke() {
        snackbarHost?.showSnackbar(
            if (aiReading) "Saved — AI is reading it" else "Saved on your phone — uploads when you're online",
        )
    }
}
