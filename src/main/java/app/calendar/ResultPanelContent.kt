/*
 * Draws one of several small panels from an untyped list, with kind choosing which. Each branch
 * casts the elements to the type it expects, so a list of the wrong element type throws during
 * composition. The branches cover calendar dots, JSON test cases, input/output examples,
 * photo-quality issues, tag chips, and two counted section headers. The scope argument is not
 * read.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.certify.formatExampleValue
import app.groups.GroupSectionHeader
import app.jobs.ui.SectionHeader
import app.jobs.ui.TagChip
import app.ui.theme.ChipTone
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.certify.IoExample
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class ResultPanelContent(
    val items: List<*>,
    val kind: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            // Only the first four rows get a dot; any further rows are not drawn.
            0 -> for (element in items.take(4)) {
                val row = element as CalRow
                // Small group-coloured dot, dimmed for rows that are done
                Box(
                    Modifier
                        .size(7.dp)
                        .background(
                            groupColor(row.grp).copy(alpha = if (isDone(row)) 0.4f else 1f),
                            CircleShape
                        )
                )
            }
            1 -> items.forEachIndexed { index, element ->
                val testCase = (element as JsonElement) as? JsonObject
                // A missing name falls back to a 1-based label, so the third element without a
                // name reads "Test 3".
                val name = (testCase?.get("name") as? JsonPrimitive)?.content ?: "Test ${index + 1}"
                // toString prints the JSON text, so string values keep their quotes. A missing
                // field shows as "—".
                val input = testCase?.get("input")?.toString() ?: "—"
                val expected = testCase?.get("expected")?.toString() ?: "—"
                Text(
                    text = "$name: $input → $expected",
                    style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                )
            }
            2 -> {
                Text(
                    text = "EXAMPLES",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                // Every element must be an IoExample. Input and output go through
                // formatExampleValue before display.
                for (element in items) {
                    val example = element as IoExample
                    Text(
                        text = "in: ${formatExampleValue(example.input)}   out: ${formatExampleValue(example.output)}",
                        style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                    )
                }
            }
            3 -> {
                Text(
                    text = "Some photos may be hard to read",
                    style = MaterialTheme.typography.titleSmall
                )
                // Each element is one issue string, listed as a bullet between the fixed heading
                // and the closing advice.
                for (element in items) {
                    val issue = element as String
                    Text(
                        text = "• $issue",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Text(
                    text = "You can go back and retake them, or send anyway.",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            4 -> for (element in items) {
                val tag = element as String
                // The check is case-sensitive. Only tags starting with exactly "Goal:" get the
                // accent tone; all others are neutral.
                TagChip(tag, if (tag.startsWith("Goal:")) ChipTone.Accent else ChipTone.Neutral)
            }
            // Both header branches show the list size, so an empty list reads "Actionable · 0".
            5 -> SectionHeader("Actionable · ${items.size}")
            else -> GroupSectionHeader("Asking to join · ${items.size}")
        }
    }
}
