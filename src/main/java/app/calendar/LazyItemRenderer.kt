/*
 * Renders one lazy list item, picking its content by kind: the SkillMatch view, a retry button
 * that shows the current error, or the SkillMatchList view. Each reads stateHolder.value at
 * composition.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.jobs.ui.LoadingButton

class LazyItemRenderer(
    val viewModel: CalendarViewModel,
    val stateHolder: MutableState<CalendarActions>,
    val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> SkillMatch(stateHolder.value, viewModel)
            // Kind 1 requires a non-null error, because the !! throws otherwise.
            1 -> LoadingButton(
                stateHolder.value.error!!,
                onClick = viewModel::refresh
            )
            else -> SkillMatchList(stateHolder.value, viewModel)
        }
    }
}
