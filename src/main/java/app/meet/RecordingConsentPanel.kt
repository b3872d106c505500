/*
 * Draws a consent section inside a column: a heading, a note that nothing is recorded or
 * transcribed unless everyone agrees, then up to two agreement rows. The panel holds no state of
 * its own. Each agreement value comes in as a parameter and each toggle goes back through its
 * callback, so the caller owns both answers and decides which rows appear.
 */
package app.meet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.campaigns.SelectableRow

@Composable
private fun ColumnScope.RecordingConsentPanel(
  showRecordingConsent: Boolean,
  recordingAgreed: Boolean,
  onRecordingAgreedChange: (Boolean) -> Unit,
  recordingInProgress: Boolean,
  showTranscriptConsent: Boolean,
  transcriptAgreed: Boolean,
  onTranscriptAgreedChange: (Boolean) -> Unit,
) {
  Text(
    "Recording and captions",
    Modifier.semantics { heading() },
    style = MaterialTheme.typography.titleMedium,
  )
  Text(
    "Nothing is recorded or transcribed unless everyone in the room agrees. You can change " + "your answer in the room at any time.",
    Modifier.padding(top = 4.dp),
    MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodySmall,
  )
  Spacer(Modifier.height(6.dp))
  // The recording row shows only when the caller asks for it, and the warning beneath it only when
  // a recording is already running.
  if (showRecordingConsent) {
    SelectableRow(
      onRecordingAgreedChange,
      "I agree this interview may be recorded if everyone agrees. Recordings are kept 90 days " + "and every download is logged.",
      recordingAgreed,
    )
    if (recordingInProgress) {
      Text(
        "This room is being recorded now — you need to agree to enter.",
        Modifier.padding(start = 40.dp, bottom = 4.dp),
        MaterialTheme.colorScheme.tertiary,
        fontWeight = K1.z.U,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
  // The transcript row does not depend on the recording one, so either, both or neither row can
  // show.
  if (showTranscriptConsent) {
    SelectableRow(
      onTranscriptAgreedChange,
      "I agree to a live transcript of what I say (made by my own phone) for the interviewers' " + "notes.",
      transcriptAgreed,
    )
  }
}
