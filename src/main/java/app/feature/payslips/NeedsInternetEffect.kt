/*
 * Suspending effect that shows a fixed "Needs internet" snackbar when a host is present; the scope
 * argument is unused.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class NeedsInternetEffect(
    private val host: SnackbarHostState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host?.showSnackbar("Needs internet")
    }
}
