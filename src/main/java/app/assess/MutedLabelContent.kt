/*
 * Renders a label in one of two layouts chosen by managed, both built on a Row centred vertically.
 * The radio button and checkbox get null handlers, so they only show state, and taps must be
 * handled by whatever wraps this content. In the other layout the icon and text share one colour
 * from MeetColors, and the label is kept to a single line that ends in an ellipsis.
 */
package app.assess

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * With [managed], a radio button (when [alternate]) or a checkbox showing [marked], then the label.
 * Otherwise a "Muted" icon (when [alternate]) and the label on one line, with a raised hand when [marked].
 */
@androidx.compose.runtime.Composable
internal fun MutedLabelContent(
    managed: Boolean,
    alternate: Boolean,
    label: String,
    marked: Boolean,
) {
    if (managed) {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (alternate) {
                RadioButton(selected = marked, onClick = null)
            } else {
                Checkbox(checked = marked, onCheckedChange = null)
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the label all the width left after the control and the spacer.
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        }
    } else {
        Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (alternate) {
                // The 2 dp end padding sits inside the 14 dp size, which leaves a small gap before
                // the label.
                Icon(
                    app.icons.MutedIcons.icon(),
                    "Muted",
                    Modifier.size(14.dp).padding(end = 2.dp),
                    tint = app.meet.MeetColors.backgroundColor,
                )
            }
            Text(
                label + (if (marked) "  ✋" else ""),
                color = app.meet.MeetColors.backgroundColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
