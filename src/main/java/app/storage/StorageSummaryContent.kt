/*
 * Renders one piece of the storage screen from a StorageUsage snapshot, chosen by mode in invoke.
 * The two panel modes wrap OcPanel and create a fresh instance with the matching body mode, so
 * panel and body share one state. The panel's receiver passes through as scope, which no mode
 * reads.
 */
package app.storage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.rating.FormatUtils
import app.ui3.OcPanel

// Pieces of the storage screen, picked by mode:
// 0 free-up button label, 1 usage bar, 2 extra space panel body, 3 extra space panel,
// 4 expiring recordings panel body, anything else expiring recordings panel.
class StorageSummaryContent(
    private val state: StorageUsage,
    private val mode: Int,
) {

    @Composable
    operator fun invoke(scope: Any) {
        val s = state
        when (mode) {
            0 -> {
                Text(
                    text = "Free up to ${FormatUtils.formatBytes(s.reclaimableBytes())}",
                    color = Color.White,
                )
            }
            1 -> {
                // The fraction is usedPercent divided by 100, so 42 becomes 0.42. remember keyed
                // on s rebuilds it only when the snapshot changes.
                val progress: () -> Float = remember(s) { { s.usedPercent / 100f } }
                // Accessibility services receive the same fraction, within 0..1, as the visual
                // bar.
                val describe: SemanticsPropertyReceiver.() -> Unit = remember(s) {
                    { progressBarRangeInfo = ProgressBarRangeInfo(s.usedPercent / 100f, 0f..1f) }
                }
                val modifier = Modifier.fillMaxWidth().height(10.dp).semantics(mergeDescendants = false, properties = describe)
                // Nearly full storage is shown in the error colour.
                val color = if (s.usedPercent >= 95) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                }
                LinearProgressIndicator(progress = progress, modifier = modifier, color = color)
            }
            2 -> {
                Text("Extra space", style = MaterialTheme.typography.titleMedium)
                // Each add-on becomes one line with its extra size and expiry date; an empty list
                // leaves only the title.
                for (e in s.addons as List<Addon>) {
                    Text(
                        text = "+${FormatUtils.formatBytes(e.bytes)} \u00b7 until ${FormatUtils.formatDate(e.expiresAt)}",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            3 -> {
                OcPanel { StorageSummaryContent(s, 2)(this) }
            }
            4 -> {
                Text("Recordings expiring soon", style = MaterialTheme.typography.titleMedium)
                // Shows at most the first five; shorter lists are shown in full.
                for (r in s.expiringRecordings.take(5)) {
                    val size = FormatUtils.formatBytes(r.bytes)
                    // A null date becomes an empty string, so the line ends with a bare separator.
                    val until = FormatUtils.formatDateOrNull(r.expiresAt) ?: ""
                    Text(
                        text = "${r.title} \u00b7 $size \u00b7 $until",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // This hint appears even when no recordings are listed.
                Text(
                    text = "Download any you want to keep from the interview room.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                // Same wrapping as mode 3, around the mode 4 body.
                OcPanel { StorageSummaryContent(s, 4)(this) }
            }
        }
    }
}
