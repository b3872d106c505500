/*
 * Provides the calendar's filter controls: a needs-action filter chip for kind 0, or one segmented
 * button per CalendarPeriod entry otherwise. Both read the selection from the uiState given at
 * construction and send changes to viewModel.
 */
package app.calendar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SegmentedControlContent(
    val uiState: CalendarActions,
    val viewModel: CalendarViewModel,
    val kind: Int,
) : @Composable (Any) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: Any) {
        // Any kind other than 0 casts scope to SingleChoiceSegmentedButtonRowScope, so it must be
        // invoked inside a single-choice segmented button row.
        when (kind) {
            // The toggle negates the uiState value captured when this object was built. The chip's
            // label reuses NavLabelContent kind 0 to show the needs-action count.
            0 -> FilterChip(
                selected = uiState.needsActionOnly,
                onClick = { viewModel.setNeedsActionOnly(!uiState.needsActionOnly) },
                label = NavLabelContent(uiState, 0),
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = MaterialTheme.colorScheme.errorContainer
                )
            )
            else -> with(scope as SingleChoiceSegmentedButtonRowScope) {
                // itemShape gets each button's index and the total entry count, so each button is
                // shaped by its position. Selection compares against uiState.period.
                CalendarPeriod.entries.forEachIndexed { index, period ->
                    SegmentedButton(
                        selected = uiState.period == period,
                        onClick = { viewModel.setPeriod(period) },
                        shape = SegmentedButtonDefaults.itemShape(index, CalendarPeriod.entries.size),
                        label = { Text(period.label) }
                    )
                }
            }
        }
    }
}
