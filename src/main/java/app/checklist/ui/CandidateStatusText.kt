/*
 * Returns a composable for a candidate-status action, prompt or note, and kind decides what the
 * shared state must hold. Kind 0 shows a Show button that assigns text into state. Kind 1 reads
 * state as CampaignUiState and asks a confirmation question. Any other kind expects a String state
 * and edits it as a free-text note under an explanatory line.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hiring.CampaignUiState

/**
 * Needed for the cast of the star-projected state to MutableState<String> in the note field's
 * setter.
 */
@Suppress("UNCHECKED_CAST")
fun CandidateStatusText(
    text: String,
    state: MutableState<*>,
    kind: Int,
): @Composable () -> Unit = {
    when (kind) {
        // StateValueSetter kind 0 takes its plain-assignment branch, so tapping Show stores text
        // as the state's value.
        0 -> TextButton(onClick = remember(text) { StateValueSetter(text, state, 0) }) { Text("Show") }
        1 -> {
            val count = (state.value as CampaignUiState).candidates.size
            // Only exactly one candidate drops the "s", so "shortlist" with 3 candidates reads
            // "shortlist 3 candidates?".
            val plural = if ((state.value as CampaignUiState).candidates.size == 1) "" else "s"
            Text("$text $count candidate$plural?")
        }
        else -> Column {
            // Only the exact text "shortlist" gets the interview-stage note; every other action
            // gets the advisory wording.
            Text(
                if (text == "shortlist") "Shortlisted candidates linked to a posting move to the interview stage."
                else "Scores are advisory: this is your decision.",
                style = MaterialTheme.typography.bodySmall,
            )
            // Each keystroke writes the whole note back into state, so the field shows only what
            // state holds.
            OutlinedTextField(
                value = state.value as String,
                onValueChange = { note -> (state as MutableState<String>).value = note },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text("Add a note (optional)") },
                minLines = 2,
            )
        }
    }
}
