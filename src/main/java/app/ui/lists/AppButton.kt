/*
 * Wraps a Material 3 Button: while loading it shows a small spinner and blocks clicks, otherwise
 * it shows the caller's content or a text with an optional icon.
 */
package app.ui.lists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A filled button with a text (and icon), or with its own [content]; a spinner while [loading]. */
@Composable
fun AppButton(
    text: String? = null,
    icon: ImageVector? = null,
    loading: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // Loading overrides enabled, so onClick cannot fire again until loading ends.
    Button(onClick = onClick, modifier = modifier, enabled = enabled && !loading) {
        if (loading) {
            // The spinner uses the current content color so it matches the label color.
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp, color = LocalContentColor.current)
        } else if (content != null) {
            // Custom content wins over text and icon, which are then ignored.
            content()
        } else {
            // The 8 dp end padding stays even when there is no text.
            if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(18.dp))
            if (text != null) Text(text)
        }
    }
}
