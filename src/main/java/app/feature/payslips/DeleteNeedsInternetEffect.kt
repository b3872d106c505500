/*
 * Suspending effect that shows a fixed snackbar explaining that deleting needs internet; a null
 * host shows nothing, and the scope is unused.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class DeleteNeedsInternetEffect(
    private val host: SnackbarHostState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host?.showSnackbar("Deleting needs internet (it checks what's linked).")
    }
}
