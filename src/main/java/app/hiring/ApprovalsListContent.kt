package app.hiring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.tortevan.TorteVanActions
import app.tortevan.TorteVanUi

// Approvals body per load state: a failure offers a retry, a loaded list pulls to refresh.
@Composable
private fun ApprovalsListContent(
    viewModel: ApprovalsViewModel,
    state: State<AssessOverview2>,
    actions: ReviewActions,
) {
    // Only the Ready state can be pulled to refresh; a failure retries through the same refresh
    // call.
    when (val s = state.value) {
        AssessOverview2.Loading -> LoadingButton()
        is AssessOverview2.Failed -> CampusDriveBar(s.cause, onRetry = viewModel::refresh)
        is AssessOverview2.Ready -> RosterEntry(s.refreshing, viewModel::refresh) {
            ApprovalsBody(s, actions)
        }
    }
}

// One tappable panel per stage; the outcome list may be shorter than the stage list.
private fun LazyListScope.torteVanItems(
    sim: State<TorteVanUi>,
    selected: MutableState<Int?>,
    actions: TorteVanActions,
) {
    // The item count follows the stages. Past the end of the outcomes, getOrNull passes null
    // instead of throwing.
    items(sim.value.stages.size) { index ->
        val stage = sim.value.stages[index]
        val outcome = sim.value.outcomes.getOrNull(index)
        // Tapping stores this stage's index, and StageCard receives the same selected state.
        OcPanel(onClick = { selected.value = index }) {
            StageCard(index, stage, actions, outcome, selected)
        }
    }
}
