package app.hiring

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Owner of the profile screen. Loads the candidate's profile and reveals
 * fields on demand.
 */
class CandidateViewModel(
    val repository: JsonService,
    val orgId: String?,
    val candidate: String,
) : ViewModel() {

    val state = MutableStateFlow(ProfileUi(null, true, null, emptyList(), emptyMap(), false, null, null))
    val uiState: StateFlow<ProfileUi> = state.asStateFlow()

    // One running job per label; a new reveal cancels the earlier one.
    val jobs = mutableMapOf<String, Job>()

    init { refresh() }

    fun refresh() {
        // Clears any earlier error and sets loading before launching, so a retry never shows a
        // stale error.
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { loadProfile() }
    }

    override fun onCleared() {
        // Reveal jobs run in the scope loadPage received, so they are cancelled here explicitly.
        for (job in jobs.values) {
            job.cancel()
        }
    }
}
