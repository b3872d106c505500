/*
 * Draws a compact status row: a 9 dp dot whose opacity follows the pulse state, a title, and
 * optionally a text hint that reflects expandedState. The composable only reads the two states.
 * Animating pulse and toggling expandedState are left to the caller.
 */
package proctor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// A pulsing coloured dot with a one-line title and, when expandable, a show/hide hint.
@Composable
internal fun ProctorInfoContent(
    color: Color,
    title: String,
    expandable: Boolean,
    pulse: State<Float>,
    expandedState: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Alpha comes before clip and background, so the whole circle fades, with pulse.value
        // acting as its opacity.
        Box(
            modifier = Modifier
                .size(9.dp)
                .alpha(pulse.value)
                .clip(CircleShape)
                .background(color)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Because the title is capped at 220 dp and one line, a long title ends in an ellipsis
        // instead of widening the row.
        Text(
            text = title,
            modifier = Modifier.widthIn(max = 220.dp),
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        // When expandable is false, neither the spacer nor the hint is added, so the row ends at
        // the title.
        if (expandable) {
            Spacer(modifier = Modifier.width(6.dp))
            // Reading expandedState here means the label recomposes whenever the caller flips that
            // state.
            Text(
                text = if (expandedState.value) "hide" else "show",
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
