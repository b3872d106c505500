/*
 * Shows one line of text beside an info icon on a full-width card tinted with the theme's
 * secondaryContainer colour.
 */
package app.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.icons.AppIcons
import app.ui3.AppCard

/** A one-line notice on a tinted card with the info icon. */
@Composable
fun InfoBanner(text: String) {
    AppCard(Modifier.fillMaxWidth(), containerColor = MaterialTheme.colorScheme.secondaryContainer) {
        // The icon and the text are centred vertically, with 8 dp between them.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon has no content description, so a screen reader reads only the text beside
            // it.
            Icon(AppIcons.Info, contentDescription = null)
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
