/*
 * Draws one plan item as a row: a checkbox or a status-coloured label on the left, then the title,
 * a group, kind and detail line, and chips for required or moved items. showAction picks the
 * checkbox, and active ticks it and strikes the title through.
 */
package app.journey.ui2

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.journey.ui.PlanItemSemantics
import app.screens.ScreenActions
import app.ui.components.StatusChip
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.journey.PlanItem

@Composable
internal fun PlanItemRow(
    showAction: Boolean,
    active: Boolean,
    viewModel: JourneyViewModel,
    item: PlanItem,
    uiState: JourneyUiState,
    label: String,
    group: String,
    detail: String,
) {
    Row(
        Modifier
            .heightIn(min = 56.dp)
            .padding(horizontal = 8.dp, vertical = 8.dp)
            // One spoken line per row: title, kind, status, flags and what a tap does.
            .semantics(mergeDescendants = true, properties = PlanItemSemantics(item, item.kind.replace('_', ' '), detail, false, showAction, active)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showAction) {
            // Keyed on viewModel and item, so the handler is rebuilt only when either changes.
            val complete = remember(viewModel, item) {
                ScreenActions(viewModel, 23, item)
            }
            // Disabled whenever busy is non-null.
            Checkbox(active, complete, enabled = uiState.busy == null)
        } else {
            // Status "completed" uses the completed tone, "overdue" the error colour, and any
            // other status the primary colour.
            Text(
                label,
                Modifier
                    .width(40.dp)
                    .padding(start = 12.dp),
                color = when (item.status) {
                    "completed" -> AppPalette.completedTone.color
                    "overdue" -> MaterialTheme.colorScheme.error
                    else -> MaterialTheme.colorScheme.primary
                },
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Weight 1 gives the text the width left over after the leading element.
        Column(Modifier.weight(1f)) {
            // Titles longer than two lines end in an ellipsis.
            Text(
                item.title,
                textDecoration = if (active) TextDecoration.LineThrough else null,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
            // Underscores in kind show as spaces, so a kind such as "part_time" reads "part time";
            // the spoken description uses the same form.
            Text(
                "$group · ${item.kind.replace('_', ' ')} · $detail",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The chip row is laid out only when at least one chip shows, so no empty top padding
            // appears.
            if (item.isRequired || item.conflict) {
                Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    if (item.isRequired) StatusChip("Required", AppPalette.requiredTone)
                    if (item.conflict) StatusChip("Date moved", AppPalette.movedTone)
                }
            }
        }
    }
}
