/*
 * Runs one of many UI actions, chosen by caseIndex, against a receiver that is cast to the type
 * that action needs, so a receiver of the wrong type for its index throws ClassCastException. Most
 * cases forward to a single view model or Navigator method. A few update the view model's state
 * flow inline and then launch a job in its viewModelScope. Any index above 28 falls to the else
 * branch and opens home.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.analytics.filterValidRatings
import app.feature.Navigator
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ActionInvoker(
    private val receiver: Any,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> (receiver as Navigator).openHome()
            1 -> (receiver as SessionViewModel).refreshState()
            2 -> (receiver as SessionViewModel).refreshState()
            3 -> {
                val vm = receiver as SessionViewModel
                val s = vm.stateFlow.value
                // Setting loadingMore before the launch makes a second invocation return early
                // while the first page fetch is still running; the job receives the snapshot s
                // taken before that flag was set.
                if (!s.loadingMore && s.more) {
                    vm.stateFlow.update { it.copy(loadingMore = true) }
                    vm.viewModelScope.launch(block = MergeFetchedItemsJob(vm, s))
                }
            }
            4 -> (receiver as Navigator).openHome()
            5 -> (receiver as CampaignViewModel).reload()
            // Toggles between selecting every item and clearing the selection
            6 -> (receiver as CampaignViewModel).state.update { state ->
                state.copy(
                    selectedIds = if (state.selectedIds.size == state.items.size) emptySet()
                    else state.items.map { it.id }.toSet(),
                )
            }
            7 -> (receiver as CampaignViewModel).reload()
            8 -> (receiver as CampaignViewModel).loadCampaign()
            9 -> (receiver as CampaignViewModel).loadCampaign()
            10 -> (receiver as PlacementViewModel).loadDrives()
            11 -> (receiver as Navigator).openHome()
            12 -> (receiver as PlacementViewModel).loadDrives()
            13 -> {
                val vm = receiver as PlacementViewModel
                val jobJobJob = vm.state.value.call
                // The previous load is cancelled before the call is cleared, so a reload never
                // runs beside an older one.
                vm.loadJob?.cancel()
                vm.state.update { it.copy(call = null) }
                when {
                    // Only a Ringing call is relaunched; null or any other OrgEvent just ends up
                    // cleared.
                    jobJobJob is Ringing ->
                        vm.viewModelScope.launch(block = LoadSuspend(vm, jobJobJob))
                }
            }
            // This clears the call without cancelling loadJob, unlike case 13.
            14 -> (receiver as PlacementViewModel).state.update { it.copy(call = null) }
            15 -> (receiver as PipelineViewModel).loadCandidates()
            16 -> (receiver as Navigator).openHome()
            17 -> (receiver as PipelineViewModel).loadCandidates()
            18 -> (receiver as SessionViewModel3).startCollecting()
            19 -> (receiver as SessionViewModel3).startCollecting()
            20 -> (receiver as Navigator).openHome()
            21 -> (receiver as Navigator).openHome()
            22 -> (receiver as OrgCompareViewModel).launchCollection()
            23 -> (receiver as OrgCompareViewModel).launchCollection()
            24 -> (receiver as Navigator).openHome()
            25 -> (receiver as RoundViewModel).load()
            26 -> {
                val vm = receiver as RoundViewModel
                val value = vm.state.value
                // Validation message, or null when the scorecard can be submitted
                val error = when {
                    // The checks run in order: no valid ratings fails first, then the
                    // recommendation must be non-null and equal the first element of some entry in
                    // recommendationOptions; for example, valid ratings with a recommendation
                    // missing from the options give "Pick an overall recommendation".
                    filterValidRatings(value.ratings).isEmpty() -> "Rate at least one competency (1\u20135)"
                    value.recommendation != null &&
                        recommendationOptions.any { it.first == value.recommendation } -> null
                    else -> "Pick an overall recommendation"
                }
                if (error != null) {
                    vm.state.update { it.copy(error = error) }
                } else {
                    // SubmitScorecard gets value, read before this update, so it sees the form as
                    // validated rather than the submitting flag.
                    vm.state.update { it.copy(submitting = true, error = null) }
                    vm.viewModelScope.launch(block = SubmitScorecard(vm, value))
                }
            }
            27 -> (receiver as PortalViewModel).startLoading()
            28 -> (receiver as PortalViewModel).startLoading()
            else -> (receiver as Navigator).openHome()
        }
    }
}
