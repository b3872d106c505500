/*
 * Builds a lazy-list item that lays out one button per RoundKind in a wrapping row with 8dp gaps.
 * Every click passes the action and the shared onSelect state to CampaignViewModel.handleAction.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.enums.EnumEntries

/** List item with one button per action; enable and start-sync get the filled button, the rest an outlined one. */
@OptIn(ExperimentalLayoutApi::class)
internal fun roundRowItem(
    rounds: EnumEntries<RoundKind>,
    callbacks: CampaignViewModel,
    uiState: DraftState,
    onSelect: MutableState<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Buttons follow the order of the given enum entries.
        for (action in rounds) {
            if (action == RoundKind.ENABLE || action == RoundKind.START_SYNC) {
                // While uiState.busy is true, every button is disabled, so no action can be
                // triggered.
                Button(onClick = { callbacks.handleAction(action, onSelect) }, enabled = !uiState.busy) {
                    Text(text = stringResource(roundNameRes(action)))
                }
            } else {
                // This branch differs from the filled one only in style, with the same click
                // handler and label.
                OutlinedButton(onClick = { callbacks.handleAction(action, onSelect) }, enabled = !uiState.busy) {
                    Text(text = stringResource(roundNameRes(action)))
                }
            }
        }
    }
}
