/*
 * Shows a snackbar saying the scanned QR was not recognised, and does nothing when no host is
 * given.
 */
package app.identity

import androidx.compose.material3.SnackbarHostState

internal class QrScanErrorAction(private val snackbarHost: SnackbarHostState?) {
    suspend operator fun invoke() {
        snackbarHost?.showSnackbar("That QR isn't a Sample-Card ID.")
    }
}
