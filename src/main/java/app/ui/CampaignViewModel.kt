/*
 * Holds the campaign detail screen's state in a mutable flow that is exposed read-only as state.
 * On creation it starts observing the campaign, fetches it and reloads the candidates. Each helper
 * it launches in viewModelScope receives this view model.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ViewMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Campaign detail view model. */
class CampaignViewModel(
    val repository: ApiRepository,
    val id: String,
) : ViewModel() {
    /**
     * The initial state is passed positionally, so each value depends on CampaignUiState's
     * constructor order.
     */
    val mutableState = MutableStateFlow(
        CampaignUiState(
            "Campaign", null, ViewMode.Default, CandidateFilters(), "score", emptyList(), null, null,
            false, true, null, emptySet(), false, null,
        ),
    )
    val state: StateFlow<CampaignUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch { observeCampaign(this@CampaignViewModel) }
        loadCampaign()
        refresh()
    }

    fun submit(action: CampaignAction) {
        // isSubmitting is set synchronously, so observers see it before submitAction starts in the
        // coroutine.
        mutableState.update { it.copy(isSubmitting = true) }
        viewModelScope.launch { submitAction(this@CampaignViewModel, action) }
    }

    fun loadCampaign() {
        viewModelScope.launch { fetchCampaign(this@CampaignViewModel) }
    }

    /** Clears the error and the selection, then reloads the candidates. */
    fun refresh() {
        // The loading flag, error and selection change in one atomic update, so no observer sees
        // loading with stale selected ids.
        mutableState.update { it.copy(isLoading = true, error = null, selectedIds = emptySet()) }
        viewModelScope.launch { fetchCandidates(this@CampaignViewModel) }
    }
}
