/*
 * Renders small status and preview pieces, each derived from its parameters and the theme on every
 * recomposition, with no state of its own. A platform TextView is embedded and recreated whenever
 * its key changes. A one-line save status is chosen from a record's sync state and may offer a
 * retry action. A resume template thumbnail is built from spacers tinted with the template's
 * accent color and arranged by the ordinal of its layout.
 */
package app.analytics

import android.graphics.Color as AndroidColor
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.data.LocalRecord
import app.resume.ResumeTemplate
import app.resume.TemplateLayout

/**
 * Full-width host that recreates its view whenever [key] changes.
 */
@Composable
fun KeyedContent(
    key: Any,
    modifier: Modifier = Modifier,
    index: Int = 3,
    label: String,
    build: () -> Unit
) {
    val context = LocalContext.current
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // A new key drops the old view and runs the factory again, so label and line limit only
        // take effect when the view is created. Recompositions with the same key only run update.
        androidx.compose.runtime.key(key) {
            AndroidView(
                factory = {
                    TextView(context).apply {
                        // index is used as the line limit and defaults to 3.
                        maxLines = index
                        text = label
                    }
                },
                update = { build() }
            )
        }
    }
}

@Composable
fun SaveStatusRow(
    // The row's current cloud-sync state. Drives copy + whether
    // to offer a retry
    row: LocalRecord,
    modifier: Modifier,
    onRetry: () -> Unit
) {
    // 1: kept on the device until it can sync; 2: saving to the account failed
    when (row.syncState) {
        // Any sync state other than 1 or 2 emits nothing, so the row takes up no space.
        1 -> {
            Text(
                text = "Saved on your phone · will sync when online",
                modifier = modifier,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
        2 -> {
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                // For example, syncError "timeout" yields "Couldn't save to your account:
                // timeout", while a null error leaves only the base message.
                val saveStatusRow =
                        "Couldn't save to your account" + (row.syncError?.let { ": $it" } ?: "")
                Text(
                    text = saveStatusRow,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
                // onRetry is passed through unchanged, and this row keeps no retry state.
                w0.D2_2.m(onRetry) {
                    Text("Retry")
                }
            }
        }
    }
}

/**
 * Small preview of a template: a bordered card tinted with the
 * template's accent color and arranged after its layout.
 *
 * The parse is guarded — a malformed accent falls back to the
 * theme's primary color rather than crashing.
 */
@Composable
fun ColorSwatchRow(t: ResumeTemplate, modifier: Modifier) {
    val accent =
            runCatching { Color(AndroidColor.parseColor(t.accentColor)) }
                    .getOrDefault(MaterialTheme.colorScheme.primary)
    // A 40dp width at aspect 0.72 gives a card about 55.6dp tall (40 / 0.72).
    Row(
        modifier = modifier
                .width(40.dp)
                .aspectRatio(0.72f)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(4.dp))
    ) {
        // The branch depends on declaration order, so reordering TemplateLayout constants changes
        // which preview a template gets.
        when (t.layout.ordinal) {
            // The 0.35/0.65 weights split the 40dp width into a column of about 14dp and blank
            // space of about 26dp.
            2 -> {
                // Accent column on the start side
                Spacer(
                    Modifier.weight(0.35f)
                            .fillMaxHeight()
                            .background(accent.copy(alpha = 0.35f))
                )
                Spacer(Modifier.weight(0.65f))
            }
            3 -> {
                // Accent column on the end side
                Spacer(Modifier.weight(0.65f))
                Spacer(
                    Modifier.weight(0.35f)
                            .fillMaxHeight()
                            .background(accent.copy(alpha = 0.35f))
                )
            }
            else -> {
                Column(Modifier.weight(1f)) {
                    // Over the full 40dp width, ratio 3 gives HEADER_BAND and GRID a band about
                    // 13.3dp tall, while ratio 8 gives other layouts 5dp.
                    val bandRatio =
                            if (t.layout != TemplateLayout.HEADER_BAND && t.layout != TemplateLayout.GRID) 8.0f
                            else 3.0f
                    Spacer(
                        Modifier.fillMaxWidth()
                                .aspectRatio(bandRatio)
                                .background(accent)
                    )
                    // Padding on an empty spacer produces a 4dp vertical gap between the band and
                    // the lines.
                    Spacer(Modifier.padding(top = 4.dp))
                    // Placeholder text lines
                    repeat(4) {
                        // After 4dp padding on each side, each line is 32dp wide and, at ratio 14,
                        // about 2.3dp tall. The four lines stack with no gap between them.
                        Spacer(
                            Modifier.padding(horizontal = 4.dp)
                                    .fillMaxWidth()
                                    .aspectRatio(14.0f)
                                    .background(Color(0xFFD1D5DB))
                        )
                    }
                }
            }
        }
    }
}
