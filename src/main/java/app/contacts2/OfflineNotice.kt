package app.contacts2

import androidx.compose.material3.SnackbarHostState

/** Tells the user the action needs a connection. */
suspend fun offlineNotice(snackbarHost: SnackbarHostState?) {
    // Nothing is shown when no snackbar host is available.
    snackbarHost?.showSnackbar("Needs internet — try again when you're back online.")
}
