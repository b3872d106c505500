/*
 * Draws one answer row as a composable lambda object. The row holds a check box for multi-select
 * questions or a radio button otherwise, then a round label badge and the answer text. Both
 * controls get null callbacks, so they only display their checked and enabled state, and taps must
 * be handled by whatever wraps the row. invoke passes the composer and flags on to the content
 * lambda, which lays the row out.
 */
package app.certify.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ResultRowContent(
    val multiSelect: Boolean,
    val checked: Boolean,
    val enabled: Boolean,
    val text: String,
    val index: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // a composable lambda runs with the composer and change flags passed explicitly
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (multiSelect) {
                Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
            } else {
                RadioButton(selected = checked, onClick = null, enabled = enabled)
            }
            Spacer(Modifier.width(8.dp))
            // The box is clipped to a circle before its background is drawn, so the rectangular
            // fill shows as a 24 dp disc behind the label.
            Box(
                Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // An index inside optionLabels uses that entry; any other index falls back to its
                // one-based number, so index 7 with four labels shows "8" and index -1 shows "0".
                val label = if (index >= 0 && index < optionLabels.size) optionLabels[index] else (index + 1).toString()
                Text(label, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.width(10.dp))
            // Weight 1 gives the answer text all the width left after the control, the badge and
            // the spacers.
            Text(text, Modifier.weight(1.0f), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
