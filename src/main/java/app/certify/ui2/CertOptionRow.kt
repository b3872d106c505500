/*
 * Draws one row of a reorderable list: a circled position number, the option's text, and Up and
 * Down buttons. All inputs come in through the constructor, and invoke composes the row from them.
 * The row never reorders anything itself. Each button passes the target index to onSelect, and the
 * caller moves the entry.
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.certify.CertOption

class CertOptionRow(val options: Map<String, CertOption>, val optionKey: String, val onSelect: (Int) -> Unit, val items: kotlin.collections.List<String>, val index: Int, val navEnabled: Boolean) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(28.dp).clip(CircleShape).background(color = AppPalette.Accent.containerColor()), contentAlignment = Alignment.Center) {
                // The badge is 1-based, so index 0 shows "1".
                Text((index + 1).toString(), color = AppPalette.Accent.contentColor(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            }
            Spacer(Modifier.width(10.dp))
            // A key that is missing from options shows as the raw key.
            val text = options[optionKey]?.text ?: optionKey
            // weight(1f) gives the text all leftover width, which pushes both buttons to the end
            // of the row.
            Text(text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            // Moves this entry one place up or down.
            IconButton(onClick = { onSelect(index - 1) }, enabled = navEnabled && index > 0) { Text("Up") }
            // Down is disabled on the last item. With an empty list, lastIndex is -1, so Down is
            // disabled for every index.
            IconButton(onClick = { onSelect(index + 1) }, enabled = navEnabled && index < items.lastIndex) { Text("Down") }
        }
    }
}
