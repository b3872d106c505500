/*
 * Renders each masked contact field of the profile held in the shared state as a row with its
 * label, either the revealed value or the masked text, a status hint and an action chosen from the
 * field's consent state. Reveal and hide go to the CandidateViewModel. Asking to connect only
 * writes the chosen mask into sourceState, so whatever observes that state starts the request.
 * Item places the same content inside an OcPanel for use in lazy lists.
 */
package app.hiring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

class CandidatePanel(
    private val state: MutableState<ProfileUi>,
    private val callbacks: CandidateViewModel,
    private val sourceState: MutableState<ContactMask?>,
    private val kind: Int,
) {
    @Composable
    fun androidx.compose.foundation.layout.ColumnScope.Content() {
        // With no masks this hint appears, the loop below draws nothing and the privacy footer is
        // still shown.
        if (this@CandidatePanel.state.value.masks.isEmpty()) {
            EmptyState("Contact details stay private. Ask to connect and they'll reply in One-Career.")
        }
        // Local aliases of the panel's properties, so the loop body reads them without the
        // qualified this that the ColumnScope receiver otherwise needs.
        val state = this@CandidatePanel.state
        val callbacks = this@CandidatePanel.callbacks
        val sourceState = this@CandidatePanel.sourceState
        for (mask in state.value.masks) {
            // Revealed values are keyed by field name, and null means the field currently shows
            // only its masked text.
            val revealed = state.value.revealed[mask.field]
            // Falls back to the raw field name when there is no label, and otherwise uppercases
            // the first letter, e.g. "phone number" becomes "Phone number".
            val label = RequestMessages.fieldLabels[mask.field]
                ?.replaceFirstChar { it.uppercase() }
                ?: mask.field
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.Y,
            ) {
                // The weight makes the text column take the remaining width, which pushes the
                // action to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.s,
                        style = MaterialTheme.typography.n,
                    )
                    Text(
                        text = revealed?.value ?: mask.masked,
                        style = MaterialTheme.typography.j.copy(fontFamily = FontFamily.Q),
                    )
                    // Checked in order: a revealed value wins over the pending and denied hints,
                    // and any other state shows no hint.
                    when {
                        revealed != null -> EmptyState("Hides in ${revealed.days}s · logged for the candidate")
                        mask.state == "pending" -> EmptyState("Request pending with the candidate")
                        mask.state == "denied" -> EmptyState("They chose not to share this.")
                    }
                }
                // The consent state is derived from the mask's state string together with
                // canRequest.
                when (RequestMessages.toConsentState(mask.state, mask.canRequest)) {
                    ConsentState.Allowed ->
                        if (revealed == null) {
                            // Reveal is disabled while the profile state holds an error, and once
                            // a value is revealed the same slot offers Hide instead.
                            H0.u3_2.o(
                                onClick = { callbacks.reveal(mask) },
                                enabled = state.value.error == null,
                            ) { Text("Reveal") }
                        } else {
                            H0.u3_2.o(onClick = { callbacks.hide(mask) }) { Text("Hide") }
                        }
                    ConsentState.Available ->
                        H0.u3_2.o(onClick = { sourceState.value = mask }) {
                            Text("Ask to connect")
                        }
                    ConsentState.Pending ->
                        StatusPill(
                            text = "Waiting",
                            tone = AppPalette.Waiting,
                        )
                    ConsentState.Denied ->
                        StatusPill(
                            text = "Call offered",
                            tone = AppPalette.Positive,
                        )
                    ConsentState.Closed -> Unit
                }
            }
        }
        // This footer is drawn whether or not there are any masks.
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Y,
        ) {
            Icon(
                PrivacyIcons.masked(),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.s,
            )
            EmptyState("Masked until revealed. Documents and salary details are never shared with recruiters.")
        }
    }

    /**
     * Content is a ColumnScope extension, so it can only be called here because the OcPanel
     * content lambda supplies a ColumnScope receiver.
     */
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Item() {
        OcPanel(
            modifier = Modifier.fillMaxWidth(),
        ) { Content() }
    }
}
