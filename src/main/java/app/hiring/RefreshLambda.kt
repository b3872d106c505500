/*
 * Reloads the college overview and stores it with refreshing cleared. When the result is an
 * AssessOverviewData, it starts follow-up loads as sibling coroutines in the given scope.
 */
package app.hiring

import app.jobs.ui.StorageScreens
import app.state.AssessOverviewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RefreshLambda(private val viewModel: CollegeViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        val d = StorageScreens.load { viewModel.repository.fetchOverview(viewModel.appName) }
        viewModel.uiState.update { it.copy(data = d, refreshing = false) }
        val user = (d as? AssessOverviewData)?.data as CollegeOverview?
        if (user != null) {
            scope.launch { LoadTrustChipsLambda(viewModel).invoke(this) }
            // Only a full overview loads seats, rounds, flags and details; otherwise masks is set
            // directly to an empty AssessOverviewData.
            if (user.isFull()) {
                scope.launch { LoadSeatsLambda(viewModel).invoke(this) }
                scope.launch { LoadRoundsLambda(viewModel).invoke(this) }
                scope.launch { LoadFlagsLambda(viewModel).invoke(this) }
                scope.launch { LoadDetailsLambda(viewModel, user).invoke(this) }
            } else {
                viewModel.uiState.update { it2 -> it2.copy(masks = AssessOverviewData(emptyList(), false)) }
            }
        }
    }
}
