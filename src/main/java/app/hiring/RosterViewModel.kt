/*
 * Starts collecting the repository flow for appName in viewModelScope as soon as the object is
 * built, so collection ends when the view model is cleared. Each emission replaces the exposed
 * state, which begins as Loading.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Roster state for one app, loaded as soon as the view model is created. */
internal class RosterViewModel(
    private val repo: CampaignRepository,
    private val appName: String,
) : ViewModel() {
    private val _state = MutableStateFlow<IntegrityDataState>(IntegrityDataState.Loading)
    val state: StateFlow<IntegrityDataState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            repo.flow<IntegrityDataResponse>(appName).collect {
                // Failure is checked first, so a not-ok response shows Error even if it carries
                // data. An ok response with null data gives Empty with its emptyStateType.
                _state.value = when {
                    !it.ok -> IntegrityDataState.Error(repo.errorMessage(it))
                    it.data == null -> IntegrityDataState.Empty(it.emptyStateType)
                    else -> IntegrityDataState.Data(it.data)
                }
            }
        }
    }
}
