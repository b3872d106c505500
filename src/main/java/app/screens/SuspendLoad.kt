package app.screens

import androidx.compose.material3.SnackbarHostState

class SuspendLoad(
    private val snackbarHost: SnackbarHostState,
    private val message: String,
) {
    /**
     * Suspends until snackbarHost.showSnackbar(message) completes; nothing is returned to the caller.
     */
    suspend operator fun invoke() {
        snackbarHost.showSnackbar(message)
    }
}
