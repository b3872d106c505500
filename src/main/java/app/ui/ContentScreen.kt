/*
 * Renders a text label for a given screen index, shaping the message to fit that screen. Most
 * indexes show the message as it is. Others format it first: a role label, a contact-label lookup,
 * humanize, underscore replacement, first-letter capitalisation or a fixed sentence template.
 * Index 13 adds a leading icon, and any index outside 0 to 28 shows a hint about work or college
 * email. Call invoke() from inside a composition, since it emits composables.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

class ContentScreen(val message: String, val screenIndex: Int) {
    @Composable
    operator fun invoke() {
        val s = message
        // Any index not listed below falls to the else branch, which picks the workplace hint only
        // when the message is exactly "employment".
        when (screenIndex) {
            0 -> Text(text = roleLabel(s))
            1 -> Text(text = roleLabel(s))
            2 -> Text(text = message)
            3 -> Text(text = message)
            4 -> Text(text = message)
            5 -> Text(text = message)
            6 -> Text(text = message)
            7 -> {
                // If the key has no entry, the lookup gives null and the raw key is shown, for
                // example "Request their phone".
                val s1 = VelviDorSupport.CONTACT_LABELS[s]
                Text(text = "Request their ${s1 ?: s}")
            }
            8 -> Text(text = ValueFormatter.humanize(s))
            9 -> Text(text = message)
            10 -> Text(text = message)
            11 -> Text(text = message)
            12 -> Text(text = message)
            13 -> Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The null contentDescription makes screen readers skip the icon, since the text
                // next to it carries the meaning.
                Icon(
                    imageVector = noticeIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            14 -> Text(text = message)
            // Turns underscores into spaces, for example "full_time" becomes "full time".
            15 -> Text(text = s.replace('_', ' '))
            16 -> Text(text = ValueFormatter.humanize(s))
            17 -> Text(text = ValueFormatter.humanize(s))
            18 -> Text(text = ValueFormatter.humanize(s))
            19 -> Text(text = message)
            20 -> Text(text = message)
            21 -> Text(text = "Current yearly pay ($s)")
            22 -> Text(text = message)
            23 -> Text(text = message)
            24 -> Text(text = message)
            25 -> {
                var out = s
                // This guard keeps substring(0, 1) from throwing on an empty message; an empty
                // message is shown unchanged.
                if (s.length > 0) {
                    // Locale.ROOT keeps the uppercasing the same on every device locale, so
                    // "manager" always becomes "Manager".
                    out = s.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1)
                }
                Text(text = out)
            }
            26 -> Text(text = message)
            27 -> Text(text = "Verify your $s email")
            28 -> Text(text = "Your $s email")
            else -> Text(
                text = if (s == "employment")
                    "Like name@company.com. Personal emails (Gmail, Outlook…) can't prove a workplace."
                else
                    "Like name@college.edu. Personal emails can't prove a college."
            )
        }
    }
}
