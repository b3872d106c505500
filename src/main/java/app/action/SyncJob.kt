package app.action

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/** Shows [message] as a short snackbar. */
private suspend fun syncJob(host: SnackbarHostState, message: String) {
    // Suspends the caller until the snackbar is dismissed.
    host.showSnackbar(message, duration = SnackbarDuration.Short)
}
