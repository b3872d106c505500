/*
 * When invoked, it shows the stored url string in a snackbar, and skips the call entirely if no
 * snackbar host was given.
 */
package app.review

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class PrefetchContinuation(
    private val repository: SnackbarHostState?,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository?.showSnackbar(url)
    }
}
