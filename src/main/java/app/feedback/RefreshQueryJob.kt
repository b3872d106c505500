/*
 * Shows label as a snackbar on the given host; with a null host, refresh does nothing.
 */
package app.feedback

import androidx.compose.material3.SnackbarHostState

class RefreshQueryJob(
    private val query: SnackbarHostState?,
    private val label: String,
) {
    suspend fun refresh() {
        query?.showSnackbar(label)
    }
}
