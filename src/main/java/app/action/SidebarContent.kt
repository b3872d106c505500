/*
 * Renders three sidebar pieces that share one titleState string: a rail icon, a tab row over the
 * credits tabs and a row of filter chips for the feedback kinds. Handlers are created through
 * remember so they survive recomposition. The selected tab or chip is worked out from
 * titleState.value during composition, and reading it there makes these pieces redraw when it
 * changes.
 */
package app.action

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.credits.CreditsFeature
import app.feedback2.FeedbackConfig
import app.account.SearchTextHandler
import app.calendar.ActionTask
import app.ui3.FileActionButton
import app.ui3.TopBarIcon
import coach.RowContent

class SidebarContent(
    private val presenter: HapticHelper,
    private val titleState: MutableState<String>,

) {

    @Composable
    fun RailContent(scope: ColumnScope) {
        val onClick = remember(presenter) {
            FlagToggleAction(presenter, titleState, 1)
        }
        TopBarIcon(onClick)
    }

    @Composable
    fun TabsContent() {
        val selectedKey = titleState.value
        val onSelect = remember(presenter, titleState) {
            SearchTextHandler(presenter, titleState, 2)
        }
        FileActionButton(
            items = CreditsFeature.tabs,
            selectedKey = selectedKey,
            onSelect = onSelect,
        )
    }

    @Composable
    fun FlowContent(scope: FlowRowScope) {
        FeedbackConfig.kinds.forEach { kind ->
            val selected = titleState.value == kind.key
            val onClick = remember(presenter, titleState, kind) {
                ActionTask(17, titleState, presenter, kind)
            }

            FilterChip(
                selected = selected,
                onClick = onClick,
                label = { RowContent(8, kind) },
                modifier = Modifier.height(48.dp),
            )
        }
    }
}
