/*
 * Holds the explore screen's review state in one StateFlow that the load functions update. A
 * non-blank slug at construction marks the state resolving and starts the company load. Filter
 * changes and page requests go through reloadTerm, which reads the term id from the current state
 * and launches a reviews load job.
 */
package app.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExploreViewModel(
    internal val c: AppContainer,
    slug: String?
) : ViewModel() {

    internal val api = AssessApi(c)
    internal val _uiState = MutableStateFlow(ReviewUiState(slug = slug))
    val uiState: StateFlow<ReviewUiState> = _uiState.asStateFlow()
    /**
     * Jobs launched by reloadTerm; the list is cleared only on a page-1 load, so jobs for later
     * pages build up here.
     */
    private val loadJobs = mutableListOf<Job>()

    init {
        if (!slug.isNullOrBlank()) {
            _uiState.update { it.copy(resolving = true) }
            viewModelScope.launch { companyLoadCoroutine(slug) }
        }
    }

    /** Sets the filter and reloads the current term from the first page. */
    fun setFilter(f: ReviewFilter) {
        _uiState.update { it.copy(filter = f) }; reloadTerm(1)
    }

    fun reloadTerm(page: Int) {
        // Returns without loading while the state has no term.
        val id = _uiState.value.term?.first ?: return
        // Only a first-page load cancels the earlier page jobs; other pages leave them running.
        if (page == 1) { loadJobs.forEach { it.cancel() }; loadJobs.clear() }
        _uiState.update { it.copy(loading = true, error = null) }
        loadJobs += viewModelScope.launch { reviewsLoadAction(id, page) }
    }
}
