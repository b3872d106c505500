/*
 * Holds the campaign screen's state in one MutableStateFlow, exposed read-only as uiState. Each
 * public method first updates flags synchronously, then launches a helper lambda in viewModelScope
 * that gets this view model and finishes the work. Construction starts the initial load, a
 * campaign refresh and a list refresh together.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.AssessOverviewData
import app.state.Loading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CampaignViewModel(val repository: CampaignRepository, val id: String) : ViewModel() {

    val _uiState = MutableStateFlow(
        CampaignUiState(
            "Campaign", null, Loading, CampaignFilters(), "score", emptyList(), null, null, false,
            true, null, emptySet(), false, null, false,
        ),
    )
    val uiState: StateFlow<CampaignUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { LoadCampaignLambda(this@CampaignViewModel).invoke(this) }
        refreshCampaign()
        refreshList()
    }

    fun refreshCampaign() {
        // Only an AssessOverviewData value is marked stale, so its data stays on screen while
        // reloading; any other call value is kept unchanged.
        _uiState.update { state -> state.copy(call = (state.call as? AssessOverviewData)?.copy(stale = true) ?: state.call) }
        viewModelScope.launch { RefreshCampaignLambda(this@CampaignViewModel).invoke(this) }
    }

    /** Resets the list flags, keeping track of whether rows were already shown, then reloads. */
    fun refreshList() {
        _uiState.update {
            it.copy(refreshing = true, error = null, selected = emptySet(), hasRows = it.rows.isNotEmpty())
        }
        viewModelScope.launch { RefreshListLambda(this@CampaignViewModel).invoke(this) }
    }

    fun dispatch(action: CampaignAction) {
        // busy is set before the launch, so it is already true when the action coroutine starts.
        _uiState.update { it.copy(busy = true) }
        viewModelScope.launch { DispatchActionLambda(this@CampaignViewModel, action).invoke(this) }
    }
}
