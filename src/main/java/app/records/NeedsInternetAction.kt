/*
 * Shows a short needs internet message; with a null snackbar host, nothing is shown.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class NeedsInternetAction(
    val snackbar: SnackbarHostState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbar?.showSnackbar("Needs internet")
    }
}
