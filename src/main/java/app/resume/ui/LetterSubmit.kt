/*
 * Shows the stored text as a snackbar when invoked and suspends until it is dismissed; with no
 * snackbar host it does nothing.
 */
package app.resume.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class LetterSubmit(
    private val repository: SnackbarHostState?,
    private val key: String
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        val host = repository
        if (host != null) {
            host.showSnackbar(key)
        }
        return Unit
    }
}
