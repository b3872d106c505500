/*
 * Shows message in the snackbar; a null host does nothing.
 */
package app.profile2

import androidx.compose.material3.SnackbarHostState

internal suspend fun showMessage(
    snack: SnackbarHostState?,
    message: String,
) {
    snack?.showSnackbar(message)
}
