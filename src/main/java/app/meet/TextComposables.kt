/*
 * Renders one string in a form chosen by the integer kind. Most kinds show the text unchanged in a
 * plain Text. Others first map it through Roles.roleLabel or Labels.friendlyLabel, wrap it in a
 * prompt, or turn underscores into spaces. Kinds 3 and 4 draw padded chip and badge styles, and
 * kind 19 draws an error-tinted row with an icon.
 */
package app.meet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hiring.Labels
import app.hiring.ProfileFields
import app.hiring.Roles
import app.jobs.ui.BannerIcon

@Composable
fun TextComposables(text: String, kind: Int) {
    if (kind == 2) {
        androidx.compose.material3.Text(text)
    } else if (kind == 3) {
        // Chip style uses 14dp horizontal and 8dp vertical padding, labelLarge type and the
        // chipText color.
        androidx.compose.material3.Text(
            text,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            color = MeetColors.chipText,
            style = MaterialTheme.typography.labelLarge,
        )
    } else if (kind == 4) {
        // Badge style is smaller than the chip, with 6dp by 4dp padding, labelSmall type and the
        // badgeText color.
        androidx.compose.material3.Text(
            text,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
            color = MeetColors.badgeText,
            style = MaterialTheme.typography.labelSmall,
        )
    } else if (kind == 5) {
        androidx.compose.material3.Text(text)
    } else if (kind == 6) {
        // Kinds 6 and 7 render the same way, through Roles.roleLabel.
        androidx.compose.material3.Text(Roles.roleLabel(text))
    } else if (kind == 7) {
        androidx.compose.material3.Text(Roles.roleLabel(text))
    } else if (kind == 8) {
        androidx.compose.material3.Text(text)
    } else if (kind == 9) {
        androidx.compose.material3.Text(text)
    } else if (kind == 10) {
        androidx.compose.material3.Text(text)
    } else if (kind == 11) {
        androidx.compose.material3.Text(text)
    } else if (kind == 12) {
        androidx.compose.material3.Text(text)
    } else if (kind == 13) {
        val labels = ProfileFields.labels
        // The text is used as a key into labels, and the raw text is shown when the key is
        // missing, so an unknown key "x" gives "Request their x".
        androidx.compose.material3.Text(
            "Request their ".plus(labels[text] ?: text),
        )
    } else if (kind == 14) {
        // Kinds 14, 22, 23 and 24 all render the same way, through Labels.friendlyLabel.
        androidx.compose.material3.Text(Labels.friendlyLabel(text))
    } else if (kind == 15) {
        androidx.compose.material3.Text(text)
    } else if (kind == 16) {
        androidx.compose.material3.Text(text)
    } else if (kind == 17) {
        androidx.compose.material3.Text(text)
    } else if (kind == 18) {
        androidx.compose.material3.Text(text)
    } else if (kind == 19) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the icon out of accessibility, so the message rests
            // on the text beside it.
            Icon(
                BannerIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onErrorContainer,
            )
            androidx.compose.material3.Text(
                text,
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    } else if (kind == 20) {
        androidx.compose.material3.Text(text)
    } else if (kind == 21) {
        // Only underscores change and case is kept, so "full_time" shows as "full time".
        androidx.compose.material3.Text(text.replace('_', ' '))
    } else if (kind == 22) {
        androidx.compose.material3.Text(Labels.friendlyLabel(text))
    } else if (kind == 23) {
        androidx.compose.material3.Text(Labels.friendlyLabel(text))
    } else if (kind == 24) {
        androidx.compose.material3.Text(Labels.friendlyLabel(text))
    } else if (kind == 25) {
        androidx.compose.material3.Text(text)
    } else if (kind == 26) {
        androidx.compose.material3.Text(text)
    } else if (kind == 27) {
        // The text is inserted inside the parentheses, so "USD" shows "Current yearly pay (USD)".
        androidx.compose.material3.Text(
            "Current yearly pay (".plus(text).plus(")"),
        )
    } else if (kind == 28) {
        androidx.compose.material3.Text(text)
    } else {
        // Fallback for kinds 0, 1, negatives and anything above 28, which all show plain text.
        androidx.compose.material3.Text(text)
    }
}
