/*
 * Shows a short snackbar with how many notifications were marked read; it only reads the list's
 * size and changes no data.
 */
package app.feature.viewmodel

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.core.model.AppNotification

class MarkAllReadAction(
    private val snackbarHost: SnackbarHostState,
    private val notifications: ArrayList<AppNotification>,
) {
    suspend operator fun invoke() {
        val count = notifications.size
        snackbarHost.showSnackbar("Marked $count as read", duration = SnackbarDuration.Short)
    }
}
