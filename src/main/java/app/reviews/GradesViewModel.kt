/*
 * Keeps the grade leaderboard state for one industry filter and exposes it read-only through
 * uiState. Creation starts two independent loads: the industry list, cached for up to 21_600_000
 * ms (6 h) with failures ignored, and leaderboard page 1. Each load reads through the container
 * cache, and GradeRowsCollector merges every emission into state, replacing rows on page 1 and
 * appending them on later pages.
 */
package app.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ErrorMapper
import app.data.remote.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GradesViewModel(c: AppContainer, selectedIndustry: String?) : ViewModel() {
    private val repository = TermDataSource(c)
    internal val state = MutableStateFlow(Ui(industry = selectedIndustry))

    /** Read-only view of the grades state. */
    val uiState: StateFlow<Ui> = state.asStateFlow()
    private var loadJob: Job? = null

    init {
        // Load the industry list; a failure here is non-fatal.
        viewModelScope.launch {
            repository.container.cache
                .cached({ repository.fetchIndustries() }, "explore:grades:industries", 21_600_000L)
                .catch { }
                .collect { cached -> state.update { it.copy(industries = industryNames(cached.value), error = null) } }
        }
        load(page = 1, forceRefresh = false)
    }

    fun load(page: Int, forceRefresh: Boolean) {
        // Page 1 supersedes (filter change); page 2+ APPENDS, so only the superseded first fetch is
        // cancelled.
        if (page == 1) loadJob?.cancel()
        state.update { it.copy(loading = true, error = null) }
        loadJob = viewModelScope.launch {
            // The industry is read when the coroutine runs and goes into both the fetch and the
            // cache key, so each industry and page pair, e.g. "explore:grades::1" with no filter,
            // is cached separately.
            val industry = state.value.industry
            repository.container.cache
                .cached(
                    { repository.fetchGradeLeaderboard(industry, page) },
                    "explore:grades:${industry.orEmpty()}:$page",
                    if (forceRefresh) 0L else 3_600_000L
                )
                .catch { e -> state.update { s -> s.copy(loading = false, error = ErrorMapper.toAppException(e)) } }
                .collect(GradeRowsCollector(viewModel = this@GradesViewModel, page = page))
        }
    }
}
