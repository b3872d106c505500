/*
 * Loads a course catalog from the repository into one state flow, first on construction and again
 * on each refresh call, and uiState exposes that flow read-only. When the view model is cleared,
 * every job held in the jobs map is cancelled.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CourseCatalogViewModel(
    val repository: ApiClient,
    val applicationId: String?,
    val candidate: String,
) : ViewModel() {
    val stateFlow = MutableStateFlow(CoverLetterState(null, true, null, emptyList(), emptyMap(), false, null))
    val uiState: StateFlow<CoverLetterState> = stateFlow.asStateFlow()
    val jobs = LinkedHashMap<String, Job>()

    init { refresh() }

    fun refresh() {
        // Loading is set and any old error cleared before the coroutine starts, so the UI shows
        // progress at once rather than a stale error.
        stateFlow.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val loaded = repository.getCourseCatalog()
                stateFlow.update { it.copy(loading = false, items = loaded) }
            } catch (failure: ChatException) {
                // Only ChatException becomes an error message here, and loading ends in both
                // outcomes.
                stateFlow.update { it.copy(loading = false, error = failure.errorMessage("Couldn't load courses")) }
            }
        }
    }

    override fun onCleared() {
        for (job in jobs.values) {
            job.cancel()
        }
    }
}
