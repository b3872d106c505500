package app.contacts2

import androidx.compose.material3.SnackbarHostState

/** Tells the user the action needs a connection. */
suspend fun offlineNoticeRetry(snackbarHost: SnackbarHostState?) {
    // Without a snackbar host the notice is dropped.
    snackbarHost?.showSnackbar("Needs internet — try again when you're back online.")
}
