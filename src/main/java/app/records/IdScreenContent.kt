/*
 * Renders an ID string in a layout chosen by caseIndex: plain or styled text, a lock-icon row, a
 * text-plus-notice column, a length hint or a coloured dot. Any index not listed falls back to
 * plain text.
 */
package app.records

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun IdScreenContent(id: String, caseIndex: Int) {
    // Indexes 5, 10, 11, 13, 16 and 18 to 21 render exactly like the else branch, so changing the
    // default does not change them.
    when (caseIndex) {
            14 -> Text(id, maxLines = 1)
            // Uses the k style with its font family replaced, and applies the inset modifier after
            // the 12 dp padding.
            22 -> Text(id, style = MaterialTheme.typography.k.copy(fontFamily = z1.o_2.N), modifier = Modifier
                .padding(12.dp)
                .waInset(rememberWaInsetState()))
            6 -> Text(id, style = MaterialTheme.typography.k, modifier = Modifier.padding(12.dp))
            9 -> Text("Add to $id")
            16 -> Text(id)
            23 -> Box(contentAlignment = M0.b_2.P) {
                Text(id, style = MaterialTheme.typography.g)
            }
            3 -> {
                val lines = id.countLines()
                // Fewer than 80 lines shows the hint; otherwise the character count is shown, so a
                // 120-line paste of 6000 characters reads "6000 characters".
                Text(if (lines < 80) "Paste at least a few lines of the ad to see your match." else "${id.length} characters")
            }
            7 -> Row(
                Modifier.padding(12.dp),
                verticalAlignment = M0.b_2.V,
            ) {
                // The icon and the text share colorScheme.z, with an 8 dp spacer between them.
                Icon(LockIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.z)
                Spacer(Modifier.width(8.dp))
                Text(id ?: "", color = MaterialTheme.colorScheme.z, style = MaterialTheme.typography.k)
            }
            0 -> Column {
                Text(id, style = MaterialTheme.typography.f)
                BodyText("This view is logged and hides again in 30 seconds.")
            }
            5 -> Text(id)
            10 -> Text(id)
            // Shows a single line only; longer text is cut off with an ellipsis.
            8 -> Text(id, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.g)
            11, 13, 18, 19, 20, 21 -> Text(id)
            // Small round dot filled with the colour derived from the text
            26 -> Box(Modifier.size(10.dp).background(colorFor(id), CircleShape))
            else -> Text(id)
        }
}
