/*
 * Draws one plan item as a row, led by either a checkbox that toggles the item through the view
 * model or a colored status label. The title, a summary line and optional flag chips follow. The
 * caller supplies the done state and all text pieces. The row reads only busy from the UI state,
 * which locks the checkbox while any action runs.
 */
package app.journey.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.journey.PlanItem
import components.Chip
import app.ui.theme.Accent

@Composable
fun PlanItemRow(
    journeyViewModel: JourneyViewModel,
    row: PlanItem,
    ui: JourneyUi,
    checkable: Boolean,
    done: Boolean,
    statusLabel: String,
    leadText: String,
    detailText: String,
) {
    Row(
        modifier = Modifier.heightIn(min = 56.dp).padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (checkable) {
            // Check box toggles done / not done; disabled while another action runs.
            Checkbox(
                checked = done,
                onCheckedChange = { journeyViewModel.toggleItem(row, it) },
                enabled = ui.busy == null,
            )
        } else {
            // A completed status uses the success accent, overdue uses the theme error color, and
            // any other status uses the primary color.
            val statusColor = when (row.status) {
                "completed" -> Accent.Success.color
                "overdue" -> MaterialTheme.colorScheme.error
                else -> MaterialTheme.colorScheme.primary
            }
            Text(
                statusLabel,
                modifier = Modifier.width(40.dp).padding(start = 12.dp),
                color = statusColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        Column(Modifier.weight(1f)) {
            // Done items are struck through, and long titles are cut at two lines with an
            // ellipsis.
            Text(
                row.title,
                textDecoration = if (done) TextDecoration.LineThrough else null,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
            // Underscores in kind become spaces, so kind "job_offer" shows as "lead · job offer ·
            // detail".
            Text(
                "$leadText · ${row.kind.replace('_', ' ')} · $detailText",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The chip row is added only when at least one flag is set, so plain items get no
            // extra top padding.
            if (row.isRequired || row.conflict) {
                Row(
                    Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    if (row.isRequired) Chip("Required", Accent.Brand)
                    if (row.conflict) Chip("Date moved", Accent.Warning)
                }
            }
        }
    }
}
