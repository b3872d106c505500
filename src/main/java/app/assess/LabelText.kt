/*
 * Renders a one-line banner row: a message that fills the remaining width and a trailing text
 * button that calls onClick. Kind 0 uses the inverse on-surface colour, medium body text with
 * vertical padding, and DocumentItem's action label. Any other kind uses a fixed light red, small
 * body text without vertical padding, and BannerContent's action label.
 */
package app.assess

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.banners.BannerContent

private class LabelText(
    private val text: String,
    private val onClick: () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Row(
                Modifier.padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text all the width the button leaves, so a long message
                // wraps instead of pushing the button off the row.
                Text(
                    text,
                    Modifier.weight(1f).padding(vertical = 10.dp),
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                TextButton(
                    onClick = onClick,
                    content = DocumentItem.bannerActionLabel,
                )
            }

            else -> Row(
                Modifier.padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text,
                    Modifier.weight(1f),
                    color = Color(0xFFFCA5A5),
                    style = MaterialTheme.typography.bodySmall,
                )
                TextButton(
                    onClick = onClick,
                    content = BannerContent.actionLabel,
                )
            }
        }
    }
}
