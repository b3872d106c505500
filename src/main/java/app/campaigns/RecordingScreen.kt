/*
 * Two small composables that pass state through to reusable pieces. RecordingPanel forwards every
 * flag and callback unchanged to RecordingConsentPanel inside a floating action. SelectableRow is
 * a labelled checkbox whose whole row acts as the toggle.
 */
package app.campaigns

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.jobs.ui.AppFloatingAction
import app.meet.RecordingConsentPanel

@Composable
fun RecordingPanel(
  recordingAgreed: Boolean,
  recordingAgreed2: Boolean,
  showRecordingConsent: Boolean,
  showTranscriptConsent: Boolean,
  transcriptAgreed: Boolean,
  onRecording: (Boolean) -> Unit,
  onTranscript: (Boolean) -> Unit,
) {
  // When neither recording flag is set, nothing is emitted, even if the transcript flags are set.
  if (recordingAgreed || recordingAgreed2) {
    AppFloatingAction {
      RecordingConsentPanel(
        recordingAgreed = recordingAgreed,
        recordingAgreed2 = recordingAgreed2,
        onRecordingAgreedChange = onRecording,
        showTranscriptConsent = showTranscriptConsent,
        transcriptAgreed = transcriptAgreed,
        onTranscriptAgreedChange = onTranscript,
        showRecordingConsent = showRecordingConsent,
      )
    }
  }
}

@Composable
fun SelectableRow(
  text: String,
  selected: Boolean,
  onSelect: (Boolean) -> Unit,
) {
  // The row is the single click target with a checkbox role; a tap calls onSelect with the
  // negation of selected, and the 48dp minimum height keeps the target tall enough to hit.
  Row(
    Modifier
      .fillMaxWidth()
      .heightIn(min = 48.dp)
      .toggleable(
        value = selected,
        enabled = true,
        role = Role.Checkbox,
        onValueChange = onSelect,
      )
      .padding(vertical = 2.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A null callback leaves the checkbox without its own click handling, so taps reach the row's
    // toggleable and onSelect fires once.
    Checkbox(checked = selected, onCheckedChange = null)
    Column(Modifier.padding(start = 8.dp, top = 12.dp)) {
      Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
  }
}
