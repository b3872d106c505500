package app.profile

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tells the user that the action needs a connection. */
internal fun CoroutineScope.launchOfflineNotice(
    snackbarHost: SnackbarHostState?,
) = launch {
    // With no snackbar host, the coroutine ends without showing anything.
    snackbarHost?.showSnackbar(
        message = "Needs internet — we'll do it when you're back online",
    )
}
