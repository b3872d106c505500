/*
 * Supplies the label content for calendar navigation: a needs-action count for kind 0, a previous
 * icon for kind 1 and a next icon otherwise. The icon descriptions name the current period in
 * lowercase.
 */
package app.calendar

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.NextIcon
import app.jobs.ui.PreviousIcon

class NavLabelContent(
    val uiState: CalendarActions,
    val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            // Counts rows flagged as needing action that isDone does not report finished. For
            // example, three flagged rows with one done show "Needs action · 2".
            0 -> Text(
                "Needs action · ${uiState.rows.count { it.needsAction && !isDone(it) }}"
            )
            // A period labelled "Week" gives the description "Previous week".
            1 -> Icon(
                imageVector = PreviousIcon(),
                contentDescription = "Previous ${uiState.period.label.lowercase()}"
            )
            else -> Icon(
                imageVector = NextIcon(),
                contentDescription = "Next ${uiState.period.label.lowercase()}"
            )
        }
    }
}
