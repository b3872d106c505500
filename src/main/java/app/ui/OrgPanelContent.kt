/*
 * Renders the community-bank sharing control for a ready organisation panel. Mode 0 draws a row
 * with a title, an explanation and a switch, and any other mode wraps that same row in a
 * full-width OcPanel. Flipping the switch passes the new value, the messages object and the client
 * straight to setCommunitySharing. The switch shows state.sharing rather than the local
 * sharingEnabled flag.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.components.OcPanel

@Composable
private fun OrgPanelContent(
    state: OrgPanelState.Ready,
    onRequest: QuestionBankController,
    onDismiss: QuestionBankMessages,
    navigation: ApiClient,
    sharingEnabled: MutableState<Boolean>,
    mode: Int,
) {
    when (mode) {
        0 ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight of 1 gives the text all the width the switch doesn't need, so the
                // switch stays at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text("Share with the community bank", style = MaterialTheme.typography.titleSmall)
                    MutedText(
                        "Your approved questions help other organisations; your organisation's name is never shown.",
                    )
                }
                // The switch is only usable when curation is allowed and no change is in flight.
                Switch(
                    checked = state.sharing,
                    onCheckedChange = { on -> onRequest.setCommunitySharing(onDismiss, navigation, on) },
                    modifier = Modifier.semantics { contentDescription = "Share with the community bank" },
                    enabled = state.canCurate && !sharingEnabled.value,
                )
            }

        else ->
            OcPanel(modifier = Modifier.fillMaxWidth()) {
                // The recursion is only one level deep because mode 0 never calls back into this
                // function.
                OrgPanelContent(state, onRequest, onDismiss, navigation, sharingEnabled, 0)
            }
    }
}
