package app.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads and searches reviews for one kind of target; the screen observes [uiState].
 */
class ReviewViewModel(container: AppContainer, kind: ReviewTargetKind, query: String?) : ViewModel() {
    internal val reviewApi: ReviewRepository = ReviewRepository(container)
    /**
     * A null query starts as an empty string.
     */
    internal val state: MutableStateFlow<ExploreUiState> = MutableStateFlow(ExploreUiState(kind, query ?: ""))
    private val loadJobs = mutableListOf<Job>()
    private var searchJob: Job? = null

    val uiState: StateFlow<ExploreUiState> = state.asStateFlow()

    init {
        load(0, false)
    }

    /**
     * Later pages leave running jobs alone; a first-page load cancels all of them.
     */
    fun load(page: Int, fresh: Boolean) {
        // A first-page load replaces any load still running.
        if ((page == 0)) {
            loadJobs.forEach { it.cancel() }
            loadJobs.clear()
        }
        state.update { it.copy(loading = true, error = null) }
        // The snapshot is read after the update, so the loader sees loading as true and the error
        // cleared.
        val current = state.value
        loadJobs += viewModelScope.launch { loadExplorePage(current, page, fresh) }
    }

    fun search(text: String) {
        state.update { it.copy(query = text) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch { clearLoading() }
    }

    companion object
}
