/*
 * Draws one small piece of UI from a single string, chosen by an integer code fixed when the
 * object is built. The class implements a one-argument composable function type, so an instance
 * can be passed wherever such a lambda is expected. Its invoke method switches on the code and
 * hands the label to text, section, panel, button or empty-state components. Because both values
 * are set at construction, one instance always takes the same branch.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assess.ui.showUppercaseLabel
import app.certify.ui2.CertifyLabels
import app.certify.ui2.renderMarkdown
import app.hiring.EmptyState
import app.icons.LanguageIcon
import app.jobs.ui.EditableSection
import app.jobs.ui.EmptyMessage
import app.jobs.ui.LoadingButton
import app.jobs.ui.OcPanel
import app.state.StatePanel
import app.ui.icons.AppIcons
import feature.applications.ui.FollowupTemplates

// Content for list items, button labels and panels; [kind] picks which one is drawn for [label].
class PanelContent(val label: String, val kind: Int) : @Composable (Any?) -> Unit {
    /**
     * Runs each time the surrounding composition calls this object. The output depends only on
     * label and kind.
     */
    @Composable
    override fun invoke(p1: Any?) {
        // Any kind outside 0 to 28, negatives included, reaches the final EmptyState branch with
        // the label as its title.
        when(kind) {
            0 ->  EditableSection(title = label)
            // The label's text is never shown here; it only picks the title. An empty label gives
            // "Popular" and any other label gives "Tools".
            1 ->  EditableSection(title = if (label.isEmpty()) "Popular" else "Tools")
            2 ->  Text(text = label)
            3 ->  Text(text = label)
            // Centres the label above a full-width bar.
            4 ->  Column(horizontalAlignment = Alignment.CenterHorizontally) {
                      Text(text = label, style = MaterialTheme.typography.labelLarge)
                      // No progress value is passed, so the Material 3 indicator animates
                      // indefinitely rather than showing a fraction.
                      LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
                  }
            5 ->  Text(text = label)
            6 ->  Text(text = label)
            7 ->  Text(text = "→ $label")
            8 ->  { Text(text = "AI summary", style = MaterialTheme.typography.titleSmall); Text(text = label, style = MaterialTheme.typography.bodyMedium) }
            9 ->  Text(text = "\u26A0\uFE0F $label", style = MaterialTheme.typography.bodySmall)
            10 ->  EditableSection(title = label)
            // Only the exact string "hidden" selects the hidden-profile message; any other label,
            // empty included, gets the default explanation.
            11 ->  EmptyMessage(icon = AppIcons.Views, title = "No views yet", message = if (label == "hidden") "You're hidden, so no organisation can find you." else "When a verified organisation opens your profile, it shows up here.")
            // Marks the text as a heading in semantics so accessibility services can navigate to
            // it.
            12 ->  Text(text = label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.semantics { heading() })
            13 ->  StatePanel { Text(text = label) }
            14 ->  LoadingButton(text = label)
            15 ->  { Text(text = "CONSTRAINTS", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant); renderMarkdown(label, style = MaterialTheme.typography.bodyMedium) }
            16 ->  { Text(text = CertifyLabels.getLanguageLabel(label)); Icon(imageVector = LanguageIcon, contentDescription = "Language") }
            17 ->  { showUppercaseLabel("Explanation"); renderMarkdown(label, style = MaterialTheme.typography.bodyMedium) }
            18 ->  Text(text = label, style = MaterialTheme.typography.bodyMedium)
            19 ->  OcPanel { Text(text = label, style = MaterialTheme.typography.bodyMedium) }
            20 ->  Text(text = label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 4.dp))
            21 ->  { showUppercaseLabel("Scenario"); renderMarkdown(label, style = MaterialTheme.typography.bodyMedium) }
            22 ->  { Text(text = "Brightlane team", style = MaterialTheme.typography.labelLarge); Text(text = label, style = MaterialTheme.typography.bodyMedium) }
            // The label is treated as a country code: it is shown uppercased, so "de" appears as
            // "DE", and it is passed unchanged to waitDaysForCountry for the day count.
            23 ->  Text(text = "Where you are (${label.uppercase()}), a first follow-up after about ${FollowupTemplates.waitDaysForCountry(label)} days is normal, and a second one a week later.", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 4.dp))
            24 ->  Text(text = label)
            // Only "open" yields "Add documents"; every other label shows "View documents".
            25 ->  Text(text = if (label == "open") "Add documents" else "View documents")
            26 ->  Text(text = label)
            27 ->  Text(text = "🔗 $label")
            28 ->  EditableSection(title = label)
            else ->  EmptyState(title = label)
        }
    }
}
