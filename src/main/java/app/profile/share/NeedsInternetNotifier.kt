/*
 * Shows a fixed "Needs internet" snackbar, and does nothing when the host state is null.
 */
package app.profile.share

import androidx.compose.material3.SnackbarHostState

@Suppress("FunctionName")
private suspend fun ShowConnectionMessage(notifier: SnackbarHostState?) {
    if (notifier != null) {
        notifier.showSnackbar("Needs internet")
    }
}
