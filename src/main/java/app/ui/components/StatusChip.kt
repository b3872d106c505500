/*
 * Renders a pill-shaped label coloured from an AppPalette tone.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppPalette

/** A small label in [tone]'s colour on its tint. */
@Composable
fun StatusChip(text: String, tone: AppPalette, modifier: Modifier = Modifier) {
    // A 50 percent corner rounds each end into a half circle, giving the pill shape at any width;
    // the fill is tone.containerColor().
    Surface(modifier, shape = RoundedCornerShape(50), color = tone.containerColor()) {
        // The text uses tone.color over that fill, padded 8 dp across and 2 dp vertically.
        Text(
            text,
            Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = tone.color,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
