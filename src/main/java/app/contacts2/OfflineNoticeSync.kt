package app.contacts2

import androidx.compose.material3.SnackbarHostState

/** Tells the user the action needs a connection. */
suspend fun offlineNoticeSync(snackbarHost: SnackbarHostState?) {
    // Nothing is shown if the snackbar host is null.
    snackbarHost?.showSnackbar("Needs internet — try again when you're back online.")
}
