package app.certify.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.ui.common.Loaded
import app.ui.common.Loading
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the certification catalogue: the loaded program, the selected term, the search query
 * and the filter.
 */
class CertViewModel(
    c: AppContainer,
    term: String?,
    query: String?,
) : ViewModel() {
    internal val repository: CertApi = CertApi(c.backend)

    private var loadJob: Job? = null

    /**
     * A blank term becomes null and a missing query becomes "". The state starts as Loading.
     */
    internal val state = MutableStateFlow(
        CertUiState(Loading, term?.takeUnless { it.isBlank() }, query ?: "", false, null, null, null)
    )

    val uiState: StateFlow<CertUiState> = state.asStateFlow()

    init {
        refresh(true)
    }

    /** Cancels a running load and starts a new one; with [force], data that is not loaded shows as loading. */
    fun refresh(force: Boolean) {
        // Only one load job is kept; the previous one is cancelled before the new one starts.
        loadJob?.cancel()
        // Taken before the loading flags change, so the task loads with the current term and
        // query.
        val snapshot = state.value
        state.update { current ->
            if (force && current.data !is Loaded) {
                current.copy(data = Loading, loading = true)
            } else {
                current.copy(loading = true)
            }
        }
        loadJob = viewModelScope.launch(block = programLoadTask(this, snapshot))
    }

    /** Drops the selected term and reloads. */
    fun clearTerm() {
        state.update { it.copy(selectedTerm = null) }
        refresh(true)
    }

    /** Selects [term], or deselects it when it is already selected, and clears the query. */
    fun selectTerm(term: String) {
        state.update { current ->
            current.copy(
                selectedTerm = if (current.selectedTerm == term) null else term,
                searchQuery = "",
            )
        }
        refresh(true)
    }

    /** Applies [filter] when it is a known code type; anything else clears the filter. */
    fun setFilter(filter: String?) {
        // Does not reload; only the stored filter changes.
        state.update { current ->
            current.copy(
                selectedFilter = if (filter != null && filter in CertifyLabels.codeTypes) filter else null
            )
        }
    }

    /** Clears the selected term and the query, then reloads. */
    fun clearSearch() {
        state.update { it.copy(selectedTerm = null, searchQuery = "") }
        refresh(true)
    }
}
