package app.screens

import androidx.compose.material3.SnackbarHostState as k6_2

class SuspendLoad(
    private val repository: k6_2,
    private val key: String,
) {
    /**
     * Suspends until repository.showSnackbar(key) completes; nothing is returned to the caller.
     */
    suspend operator fun invoke() {
        repository.showSnackbar(key)
    }
}
