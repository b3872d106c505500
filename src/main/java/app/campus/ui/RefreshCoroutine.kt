/*
 * Shows url as a snackbar message when a host is given, and does nothing when the host is null.
 */
package app.campus.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    val host: SnackbarHostState?,
    val url: String,
) {
    suspend fun CoroutineScope.invoke() {
        if (host != null) {
            host.showSnackbar(url)
        }
    }
}
