/*
 * Draws one of several fixed label layouts, chosen by the integer kind, around an optional text.
 * Each branch sets its own wording, padding, colour, typography or accessibility semantics. Kinds
 * 1, 6, 14, 21 and 26 never force-unwrap text. Every other branch, including the fallback, uses
 * text!!, so those kinds require a non-null text.
 */
package app.certify.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.jobs.ui.AppFloatingAction
import app.ui.theme.AppPalette

// [kind] selects which label is drawn for [text].
class LabelContent(val text: String?, val kind: Int) {
    @Composable
    operator fun invoke() {
        // Any kind not listed here falls through to a plain Text of the string.
        when (kind) {
            // A null text is not rejected here. The string template prints it as "null".
            1 -> Text("$text This is recorded for review only; there is no automatic disqualification.", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppPalette.Warning.contentColor(), style = MaterialTheme.typography.bodySmall)
            // The polite live region lets screen readers announce the message when it changes,
            // without interrupting current speech.
            3 -> Text(text!!, modifier = Modifier.padding(12.dp).semantics { liveRegion = LiveRegionMode.Polite }, color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodyMedium)
            // Only whether text is null matters here. Its content is never shown.
            6 -> Text(if (text != null) "New email (leave empty to keep)" else "Email (optional)")
            8 -> Text("Search " + text!!.lowercase())
            // The text is matched as a status: "Done" gives "Replay" in the success colour, "In
            // progress" gives "Resume", and anything else, including null, gives "Start".
            14 -> AppFloatingAction(if (text == "Done") "Replay" else if (text == "In progress") "Resume" else "Start", color = if (text == "Done") AppPalette.Success else AppPalette.Accent)
            15 -> {
                // Takes the last path segment and drops any query. For example, "/app/job-offers/"
                // becomes "job-offers", which is shown as "Open Job offers".
                val id = text!!.trimEnd('/').substringAfterLast('/').substringBefore('?')
                // A blank segment or "dashboard" is shown as "Home".
                val name = if (id.isBlank() || id == "dashboard") "Home" else id.replace('-', ' ').replaceFirstChar { it.uppercase() }
                Text("Open $name")
            }
            18 -> Text(text!!, style = MaterialTheme.typography.bodyMedium)
            19 -> Text(text!!, modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.labelLarge)
            21 -> Text("Amount ($text, optional)")
            24 -> Text(text!!, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp).semantics { heading() }, color = MaterialTheme.colorScheme.inverseOnSurface, style = MaterialTheme.typography.titleMedium)
            // horizontalScroll lets long monospace lines scroll sideways instead of wrapping.
            25 -> Text(text!!, modifier = Modifier.horizontalScroll(rememberScrollState()).padding(14.dp), color = MaterialTheme.colorScheme.inverseOnSurface, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyMedium)
            26 -> Text("Tip: $text", modifier = Modifier.padding(14.dp), style = MaterialTheme.typography.bodyLarge)
            // Only the first 60 characters are quoted, so a long item cannot stretch the prompt.
            28 -> Text("Delete “" + text!!.take(60) + "”?")
            else -> Text(text!!)
        }
    }
}
