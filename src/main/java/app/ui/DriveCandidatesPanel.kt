/*
 * Renders masked contact fields as a lazy-list item, reading ProfileUi from uiState and sending
 * actions back out. Each row shows a label, the revealed value or the masked text, a status line,
 * and a trailing control picked by VelviDorSupport.revealState. Reveal and Hide call the view
 * model, while Request only writes the field key into requestState for the caller to act on.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.learn.privacyIcon
import app.theme.StatusTone
import app.ui3.OcPanel
import app.ui3.statusMessage
import java.util.Locale

internal fun driveCandidatesPanel(
    uiState: MutableState<ProfileUi>,
    viewModel: CoverLetterViewModel,
    requestState: MutableState<String?>,
): @Composable LazyItemScope.() -> Unit = {
    OcPanel(Modifier.fillMaxWidth()) {
        // Delegating with `by` reads uiState.value, so the item recomposes whenever a new
        // ProfileUi is set.
        val profileUi by uiState
        // With no masks, only this hint and the closing notice show, since the loop below draws
        // nothing.
        if (profileUi.masks.isEmpty()) {
            AppText("Contact details stay private. Ask to connect and they'll reply in Hireloop.")
        }
        profileUi.masks.forEach { mask ->
            val reveal = profileUi.revealed[mask.field]
            // A null reveal means the field is not shown in full; it decides both the displayed
            // text and whether the button says Reveal or Hide.
            Row(
                Modifier.fillMaxWidth()
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    val field = mask.field
                    // Known labels get their first letter upper-cased; unknown fields show the raw key.
                    val label = VelviDorSupport.CONTACT_LABELS[field]?.let {
                        // A label such as "phone" becomes "Phone"; an empty label is returned as
                        // is, so substring never runs on it.
                        if (it.isNotEmpty()) it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1) else it
                    } ?: field
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        text = reveal?.value ?: mask.masked,
                        style = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace),
                    )
                    // Only the first matching case shows, so a live reveal outranks pending or
                    // denied, and any other state shows no status line.
                    when {
                        reveal != null -> AppText("Hides in ${reveal.left}s · logged for the candidate")
                        mask.state == "pending" -> AppText("Request pending with the candidate")
                        mask.state == "denied" -> AppText("They chose not to share this.")
                    }
                }
                // The trailing control follows the state derived from both the mask's state and
                // its expiry, not the raw state string tested above.
                when (VelviDorSupport.revealState(mask.state, mask.expiresAt)) {
                    RevealState.READY -> {
                        val onClick: () -> Unit
                        val content: @Composable RowScope.() -> Unit
                        if (reveal == null) {
                            onClick = { viewModel.reveal(mask) }
                            content = { Text("Reveal") }
                        } else {
                            onClick = { viewModel.hide(mask) }
                            content = { Text("Hide") }
                        }
                        TextButton(onClick = onClick, content = content)
                    }
                    // Expired masks offer a request by storing the field key in requestState;
                    // nothing is sent from here.
                    RevealState.EXPIRED -> TextButton(onClick = { requestState.value = mask.field }) {
                        Text("Request")
                    }
                    RevealState.PENDING -> statusMessage("Waiting", StatusTone.Waiting)
                    RevealState.CALL -> statusMessage("Call offered", StatusTone.CallOffered)
                    RevealState.DENIED -> {}
                }
            }
        }
        Row(
            Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(privacyIcon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            AppText("Masked until revealed. Documents and salary details are never shared with recruiters.")
        }
    }
}
