/*
 * Tells the user, by snackbar when a host exists, that deleting requires internet.
 */
package app.attachments2

import androidx.compose.material3.SnackbarHostState

internal class DeleteOfflineLambda(private val snackbarHost: SnackbarHostState?) {
    suspend operator fun invoke() {
        snackbarHost?.showSnackbar("Deleting needs internet (it checks what's linked).")
    }
}
