package app.ui3

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Shows [message] in [snackbarHost] from its own coroutine, so the caller returns at once. */
fun handleLink(scope: CoroutineScope, snackbarHost: SnackbarHostState, message: String): Job =
    scope.launch { snackbarHost.showSnackbar(message) }
