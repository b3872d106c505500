/*
 * Renders one of 29 small UI fragments for a single string, picked by an integer index; any other
 * index falls back to a warning line. Cases 2, 6 and 12 build a second instance with the same text
 * and call it inside an OcPanel, so editing case 1, 5 or 11 also changes its panel version. A few
 * cases only test the text to choose fixed wording instead of showing it. The scope argument is
 * read only by case 7.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.MessageContent
import app.data.load.Icons
import app.ui3.EmptyState
import app.ui3.OcPanel
import app.ui3.SectionHeader

/** Small composable blocks that show [text]; [caseIndex] picks the block to draw. */
class ProfileItemContent(
    val text: String,
    val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (caseIndex) {
            0 -> {
                ListCaption(text)
            }
            1 -> {
                Text(text)
            }
            2 -> {
                // Reuses case 1 and passes the panel's content receiver as scope; case 1 ignores
                // it.
                OcPanel(Modifier.fillMaxWidth()) {
                    ProfileItemContent(text, 1)(this)
                }
            }
            3 -> {
                Text(text, style = MaterialTheme.typography.bodyMedium)
            }
            4 -> {
                ListMessage(text)
            }
            5 -> {
                Text("Referral policy", style = MaterialTheme.typography.titleSmall)
                Text(text, style = MaterialTheme.typography.bodyMedium)
            }
            6 -> {
                // Same wrapping as case 2, but around the titled block of case 5.
                OcPanel(Modifier.fillMaxWidth()) {
                    ProfileItemContent(text, 5)(this)
                }
            }
            7 -> {
                // Every underscore becomes a space, so "America/New_York" shows as "Time zone:
                // America/New York". The cast requires the caller to pass a RowScope here; any
                // other scope throws ClassCastException.
                Text(
                    "Time zone: " + text.replace('_', ' '),
                    modifier = with(scope as RowScope) { Modifier.weight(1f) },
                )
                Icon(app.image.A4_2.a(), contentDescription = null)
            }
            8 -> {
                // Five known status strings get fixed action labels; any other value, including an
                // empty string, goes to DriveLinkFormatter.humanize.
                val lbl =
                    when (text) {
                        "draft" -> "Back to draft"
                        "open" -> "Open registrations"
                        "closed" -> "Close registrations"
                        "completed" -> "Mark completed"
                        "cancelled" -> "Cancel drive"
                        else -> DriveLinkFormatter.humanize(text)
                    }
                Text(lbl)
            }
            9 -> {
                Text(text)
            }
            10 -> {
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontFamily = z1.o_2.N,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            11 -> {
                Text(text, style = MaterialTheme.typography.bodyMedium)
            }
            12 -> {
                OcPanel(Modifier.fillMaxWidth()) {
                    ProfileItemContent(text, 11)(this)
                }
            }
            13 -> {
                ListMessage(text)
            }
            14 -> {
                Text(
                    text,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            15 -> {
                SectionHeader(text)
            }
            16 -> {
                Text(
                    "Verify with ${if (text == "employment") { "work" } else { "college" }} email",
                )
            }
            17 -> {
                Column {
                    Text(text, style = MaterialTheme.typography.labelLarge)
                    // With no progress value passed, the indicator is indeterminate and keeps
                    // animating.
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
                }
            }
            18 -> {
                Text(text)
            }
            19 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    shape = MaterialTheme.shapes.small,
                    color = MaterialTheme.colorScheme.errorContainer,
                ) {
                    MessageContent(text, 7)()
                }
            }
            20 -> {
                Text(text)
            }
            21 -> {
                SectionHeader(text)
            }
            22 -> {
                // The text is only tested for emptiness: "" gives "Popular", anything else gives
                // "Tools".
                SectionHeader(if (text.isEmpty()) "Popular" else "Tools")
            }
            23 -> {
                Text(text)
            }
            24 -> {
                Text(
                    "→ $text",
                )
            }
            25 -> {
                Text("AI summary", style = MaterialTheme.typography.titleSmall)
                Text(
                    text,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            26 -> {
                Text(text)
            }
            27 -> {
                Text(text)
            }
            28 -> {
                EmptyState(
                    Icons.Views,
                    "No views yet",
                    if (text == "hidden") {
                        "You're hidden, so no organisation can find you."
                    } else {
                        "When a verified organisation opens your profile, it shows up here."
                    },
                )
            }
            else -> {
                // Covers every index outside 0 to 28, including negatives, so an unmatched index
                // still shows its text instead of nothing.
                Text("⚠️ $text", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
