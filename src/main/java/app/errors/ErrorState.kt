package app.errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.hiring.EmptyState
import app.ui.icons.AppIcons

/** A failed load: the error's message with a retry action. */
@Composable
fun ErrorState(
    error: Throwable? = null,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    icon: ImageVector = AppIcons.loadError,
    title: String = "Couldn't load this",
    message: String? = error?.let { AppError.messageOf(it) },
    actionLabel: String = "Try again",
    onAction: (() -> Unit)? = onRetry,
) {
    EmptyState(icon = icon, title = title, message = message, actionLabel = actionLabel, onAction = onAction, modifier = modifier)
}
