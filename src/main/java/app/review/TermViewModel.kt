/*
 * Keeps review search state for a term found from a slug and loads paged results into a state
 * flow. The slug is resolved once at creation; load and setFilter then query the repository and
 * merge pages into uiState.
 */
package app.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TermViewModel(
    private val repository: AppContainer,
    slug: String?
) : ViewModel() {

    private val mapper = ReviewRepository(repository)
    private var loadJob: Job? = null
    private var generation = 0

    private val stateFlow = MutableStateFlow(
        ReviewsUiState(slug = slug)
    )
    val uiState = stateFlow.asStateFlow()

    init {
        // A null or blank slug is never resolved.
        slug?.takeIf { !it.isBlank() }?.let { key ->
            stateFlow.update { it.copy(resolving = true) }
            viewModelScope.launch {
                val head = mapper.resolveSlug(key)
                stateFlow.update { it.copy(term = head, resolving = false) }
            }
        }
    }

    fun load(page: Int) {
        // Without a resolved term nothing loads. Page 1 starts a fresh search: the running job is
        // cancelled and the generation is bumped.
        val key = stateFlow.value.term?.first ?: return
        if (page == 1) {
            loadJob?.cancel()
            generation++
        }
        val gen = generation
        stateFlow.update { it.copy(loading = true, error = null) }
        loadJob = viewModelScope.launch {
            val result = mapper.search(key, stateFlow.value.filter, page)
            // Results from an older generation are dropped; for example, a page 2 load started at
            // generation 3 is discarded once a page 1 reset has moved the generation to 4.
            if (gen != generation) return@launch
            stateFlow.update {
                it.copy(
                    loading = false,
                    reviews = if (page == 1) result.items else it.reviews + result.items,
                    total = result.total,
                    page = page,
                    error = result.error
                )
            }
        }
    }

    fun setFilter(filter: ReviewFilter) {
        stateFlow.update { it.copy(filter = filter) }
        load(page = 1)
    }
}
