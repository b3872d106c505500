/*
 * Shows a snackbar saying the save finished, or that it was stored on the phone and will sync
 * later.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState

class ShowSaveStatus(
    val snackbarHost: SnackbarHostState,
    val saved: Boolean,
) {
    suspend operator fun invoke() {
        val msg = if (saved) "Saved" else "Saved on your phone — syncs when you're online"
        snackbarHost.showSnackbar(msg)
    }
}
