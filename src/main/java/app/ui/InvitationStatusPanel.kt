/*
 * Renders a test's invitation delivery status in Compose: an optional title, a status badge with
 * an "enabled" marker, a progress bar, a line of counts, a description chosen by status and an
 * optional opening time. Kind 0 draws these directly into the caller's layout. Any other kind
 * wraps a fresh kind-0 instance built from the same data in a full-width OcPanel, so both paths
 * share one rendering.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.action.ShellState
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.OcPanel
import java.util.Locale

/** Invitation delivery status of a test; kind 0 is the panel body, any other kind the list item holding the panel. */
class InvitationStatusPanel(
    private val details: CampaignUi,
    private val total: Int,
    private val status: CampaignProgress,
    private val zone: ShellState,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                details.title?.let {
                    Text(
                        it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Locale.ROOT keeps the uppercase mapping independent of the device language,
                    // so a status such as "open" always becomes "OPEN". The raw status is passed
                    // as the second argument.
                    StatusBadge(status.status.uppercase(Locale.ROOT), status.status)
                    if (status.enabled) {
                        Spacer(Modifier.width(6.dp))
                        AppCard("Enabled by recruiter", Accent.Positive)
                    }
                }
                Spacer(Modifier.height(10.dp))
                // Both the progress object and the semantics object are remembered with total as
                // the key, so they are rebuilt only when the percentage changes.
                LinearProgressIndicator(
                    progress = remember(total) { PercentProgress(total, 0) },
                    modifier = Modifier.fillMaxWidth().semantics(properties = remember(total) { PercentSemantics(total, 1) }),
                )
                // Rate and remaining time are only shown while syncing
                val rate = status.ratePerMinute?.takeIf { status.status == "syncing" }
                    ?.let { " \u00b7 ~$it/min" } ?: ""
                // This uses the same "syncing" gate as the rate. For example, status "open" with
                // minutesLeft 5 adds no suffix.
                val left = status.minutesLeft?.takeIf { status.status == "syncing" }
                    ?.let { " \u00b7 about $it min left" } ?: ""
                // "%,d" groups digits by the default locale. The percentage is the total passed
                // in, not derived from the counts. For delivered 12345, target 20000, total 61,
                // rate 300 and status "syncing", the line reads "12,345 of 20,000 invitations
                // delivered (61%) · ~300/min".
                Text(
                    "${"%,d".format(status.delivered)} of ${"%,d".format(status.target)} invitations delivered ($total%)$rate$left",
                    Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // An unlisted status falls back to its own text with the first letter capitalised,
                // so "paused" becomes "Paused".
                val description = when (status.status) {
                    "syncing" -> "Syncing in chunks. The worker resumes automatically if interrupted."
                    "open" -> "Open: candidates can start within their window."
                    "draft" -> "Not started. Start syncing to send invitations; the test stays closed until you enable it."
                    "ready" -> "Every invitation is delivered. The test stays closed until you enable it."
                    else -> status.status.replaceFirstChar { it.uppercase(Locale.ROOT) }
                }
                Text(
                    description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // This line appears only when opensAt is set, and the window suffix only when
                // windowHours is set. The start is formatted in the shell's zone; windowHours 48
                // yields "Opens <start> · 48 h window".
                status.opensAt?.let { opensAt ->
                    val start = formatStart(opensAt, zone.zoneId())
                    val window = status.windowHours?.let { " \u00b7 $it h window" } ?: ""
                    Text("Opens $start$window", style = MaterialTheme.typography.labelSmall)
                }
            }
            else -> OcPanel(Modifier.fillMaxWidth()) {
                InvitationStatusPanel(details, total, status, zone, 0)(this)
            }
        }
    }
}
