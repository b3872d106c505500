/*
 * Builds row-scoped label lambdas for action buttons: a plain label, and an outlined label tinted
 * with the theme's error color for cancel and primary color otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun actionButtonLabel(action: ActionKind): @Composable RowScope.() -> Unit = {
    Text(action.label)
}

internal fun outlinedActionButtonLabel(action: ActionKind): @Composable RowScope.() -> Unit = {
    Text(
        action.label,
        color = if (action == ActionKind.CANCEL) {
            MaterialTheme.colorScheme.error
        } else {
            MaterialTheme.colorScheme.primary
        },
    )
}
