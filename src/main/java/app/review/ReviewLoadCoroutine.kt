/*
 * A suspend function object that shows message as a snackbar, suspending until the snackbar is
 * dismissed; with a null host it returns at once.
 */
package app.review

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ReviewLoadCoroutine(
    private val snackbarHostState: SnackbarHostState?,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState?.showSnackbar(message)
    }
}
