package app.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Company grades of one industry, loaded page by page from the grade
 * leaderboard.
 */
class GradesViewModel(c: AppContainer, industry: String?) : ViewModel() {
    var collectJob: Job? = null
    private val pageJobs = mutableListOf<Job>()
    val repository: ReviewRepository
    val _state: MutableStateFlow<ExploreUiState2>
    val stateFlow: StateFlow<ExploreUiState2>

    init {
        this.repository = ReviewRepository(c)
        this._state = MutableStateFlow(ExploreUiState2(industry))
        this.stateFlow = this._state.asStateFlow()
        viewModelScope.launch { SharedGradeRefresh.load(this@GradesViewModel) }
        loadGrades(1, false)
    }

    /**
     * Loads page [termId]; page 1 cancels the loads in flight. With [refresh]
     * no cached result is accepted.
     */
    fun loadGrades(termId: Int, refresh: Boolean) {
        // Page 1 starts the list over, so the loads in flight are cancelled to keep their rows out of
        // the new list; later pages cancel nothing.
        if (termId == 1) {
            val job = this.collectJob
            if (job != null) {
                job.cancel(null)
            }
            pageJobs.forEach { it.cancel(null) }
            pageJobs.clear()
        }
        val mirror = this._state
        var prev: ExploreUiState2
        // Compare-and-set retry, so a state change made by a running collector after the read is
        // not overwritten.
        do {
            prev = mirror.value
        } while (!mirror.compareAndSet(
                prev,
                prev.copy(
                    loading = true,
                    error = null
                )
            )
        )
        // Every running page job is kept, so a reload of page 1 can cancel all of them.
        this.collectJob = viewModelScope
            .launch {
                GradesLoader(
                    this@GradesViewModel,
                    termId,
                    refresh
                ).load()
            }
        pageJobs.removeAll { it.isCompleted }
        this.collectJob?.let { pageJobs.add(it) }
    }
}
