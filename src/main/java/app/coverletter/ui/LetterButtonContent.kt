/*
 * Draws the inner content of one of several buttons, chosen by index; index 0 gets an icon, a gap
 * and text, 1 to 3 get text only.
 */
package app.coverletter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.LetterButtonContent(index: Int) {
    when (index) {
        0 -> {
            // The description is null because the text drawn beside the icon already names the
            // action.
            Icon(Icons.Rounded.Add, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text("Add a paragraph")
        }

        1 -> Text("Keep it")
        2 -> Text("Share as text (for email body or portals)")
        3 -> Text("I've sent it — mark as sent")
        else -> Text("Write it myself (works offline)")
    }
}
