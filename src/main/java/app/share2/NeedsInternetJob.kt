/*
 * Shows a "Needs internet" snackbar when a host is given and does nothing when it is null.
 */
package app.share2

import androidx.compose.material3.SnackbarHostState

class NeedsInternetJob(
    private val needsInternetState: SnackbarHostState?,
) {
    suspend operator fun invoke() {
        val state = needsInternetState
        if (state == null) return
        // showSnackbar suspends until the snackbar is dismissed or times out.
        state.showSnackbar("Needs internet")
    }
}
