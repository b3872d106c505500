/*
 * Suspending effect that shows the given message as a snackbar when a host is present; the scope
 * goes unused.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class ShowErrorEffect(
    private val host: SnackbarHostState?,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host?.showSnackbar(message)
    }
}
