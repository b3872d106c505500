/*
 * Confirms a read-state toggle with an Undo snackbar and, if Undo is tapped, calls setRead with
 * the inverse of the notification's unread flag.
 */
package app.feature.viewmodel

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.fenlelix.onecareer.core.model.AppNotification

class ToggleReadAction(
    private val snackbarHost: SnackbarHostState,
    private val notification: AppNotification,
    private val viewModel: NotificationsViewModel,
) {
    suspend operator fun invoke() {
        // For example, an unread notification shows "Marked as read", and Undo then calls setRead
        // with false.
        val message = if (notification.unread) "Marked as read" else "Marked as unread"
        val result = snackbarHost.showSnackbar(message, actionLabel = "Undo", duration = SnackbarDuration.Short)
        if (result == SnackbarResult.ActionPerformed) {
            viewModel.setRead(notification, !notification.unread)
        }
    }
}
