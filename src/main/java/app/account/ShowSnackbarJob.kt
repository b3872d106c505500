/*
 * Shows one message in the snackbar host, doing nothing when no host is given.
 */
package app.account

import androidx.compose.material3.SnackbarHostState

internal class ShowSnackbarJob(private val snackbars: SnackbarHostState?, private val message: String) {
    suspend operator fun invoke() {
        if (snackbars != null) snackbars.showSnackbar(message)
    }
}
