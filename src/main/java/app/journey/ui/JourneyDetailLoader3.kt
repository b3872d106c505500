/*
 * Fetches one journey's detail into the view model state and marks the proposal's pending
 * milestone keys as seen; any failure ends loading with a panel error.
 */
package app.journey.ui

import app.ai.chat.ErrorMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun loadDetail(vm: JourneyViewModel, id: String) {
    runCatching { vm.repository.loadDetail(id) }
        .mapCatching { d ->
            vm.stateFlow.update {
                it.copy(
                    detail = d, detailLoading = false,
                    seenMilestoneKeys = d.plan?.proposal?.let { pp -> pendingMilestoneKeys(pp) }
                        .orEmpty(),
                )
            }
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            vm.stateFlow.update {
                it.copy(detailLoading = false, panelError = ErrorMapper.messageOf(e))
            }
        }
}
