package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the workspace name and title and copies them into the view model's
 * state. A failed load leaves the state unchanged.
 */
class FetchAndApplyState(
    private val viewModel: WorkspaceViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any failure ends the load here and leaves the state as it was; the result is
        // destructured as name, then title.
        val (name, title) = runCatching {
            viewModel.repo.getCampaignName(viewModel.campaignId)
        }.getOrNull() ?: return
        // update reapplies the copy if another writer changed the state meanwhile, so other fields
        // are kept.
        viewModel._state.update { it.copy(workspaceName = name, workspaceTitle = title) }
    }
}
