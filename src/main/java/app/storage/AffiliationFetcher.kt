/*
 * Suspend block for a coroutine launch that shows its message in the snackbar, and does nothing
 * when the host is null.
 */
package app.storage

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class AffiliationFetcher(
    private val snackbar: SnackbarHostState?,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbar?.showSnackbar(message)
    }
}
