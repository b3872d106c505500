/*
 * Renders a hint string as composable UI chosen by its HintRole. Some roles show the text as is,
 * some wrap it in fixed copy, and EligibilityHelp uses it only to pick one of two messages. No
 * state is held; each call draws from the current role and text.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.messageIcon
import ui.Hint

@Composable
internal fun HintTextContent(role: HintRole, text: String) {
    when (role) {
        HintRole.Body -> Text(text)
        // Only the first character is uppercased: "email address" becomes "Email address", and an
        // empty string stays empty.
        HintRole.Sentence -> Text(text.replaceFirstChar { it.uppercase() })
        HintRole.Negative -> Text(text)
        HintRole.EmailTitle -> Text("Verify your $text email")
        HintRole.SignedInAs -> Text("Your $text email")
        // Any value other than exactly "employment", including a different letter case, gets the
        // college message.
        HintRole.EligibilityHelp -> Text(
            if (text == "employment")
                "Like name@company.com. Personal emails (Gmail, Outlook\u2026) can't prove a workplace."
            else
                "Like name@college.edu. Personal emails can't prove a college."
        )
        HintRole.RawView -> Column {
            Text(text = text,
                style = MaterialTheme.typography.headlineSmall)
            Hint(
                "This view is logged and hides again in 30 seconds."
            )
        }
        HintRole.Caption, HintRole.GrowNote, HintRole.PastedHint -> Text(text)
        HintRole.ListEmpty -> Text(text)
        // The threshold uses the trimmed length, but the shown count does not. 80 letters plus two
        // trailing spaces shows "82 characters", while 79 letters plus spaces shows the prompt.
        HintRole.CharCount -> Text(if (text.trim().length < 80) "Paste at least a few lines of the ad to see your match." else "${text.length} characters")
        HintRole.Empty -> Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The null content description marks the icon as decorative beside the text.
            Icon(messageIcon(), null, Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onErrorContainer)
            Spacer(Modifier.width(8.dp))
            Text(text, color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodyMedium)
        }
        // Long errors are cut to one line with an ellipsis instead of wrapping.
        HintRole.FieldError -> Text(text,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
