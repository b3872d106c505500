/*
 * Renders the body of one template card inside a caller's column, with the template's swatch row
 * above its name. The variant picks between two near-identical column layouts that differ only in
 * padding, spacing and the name's text style.
 */
package app.resume

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.ColorSwatchRow

/**
 * Content of a template card: the template's swatches above its name.
 *
 * [variant] 0 is the roomier layout (10.dp padding, a spacer and an ellipsized name);
 * any other value is the compact one (8.dp padding, no spacer).
 */
internal class ResumeCardContent(
    private val template: ResumeTemplate,
    private val variant: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (variant == 0) {
            Column(
                modifier = Modifier.padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both variants pass the same arguments to the swatch row, so the swatches look
                // the same in either layout.
                ColorSwatchRow(template, null)
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = template.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ColorSwatchRow(template, null)
                // No overflow is set here, so a name too long for one line is cut at the edge by
                // Text's default Clip instead of ending in an ellipsis.
                Text(
                    text = template.name,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
