package app.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.rating.JsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** How many reviews the filter lets through ([shown]) of all the company's published ones ([total]). */
data class ReviewCounts(val shown: Int, val total: Int)

/**
 * The company reviews screen: [grade] is the chosen company's grade letter and its name (null until
 * one is chosen), [termId] its term, the filter, the counts and the reviews of the first page.
 */
data class CompanyReviewsState(
    val grade: Pair<String?, String>? = null,
    val termId: String? = null,
    val filter: ReviewFilter = ReviewFilter(),
    val counts: ReviewCounts? = null,
    val items: List<Review> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
)

/** A company's reviews by stars, topic and role (`company_reviews`), opened by [slug] or chosen in the picker. */
class TermReviewsViewModel(container: AppContainer, slug: String?) : ViewModel() {
    val repository = TermDataSource(container)
    val state = MutableStateFlow(CompanyReviewsState())
    private var job: Job? = null

    init {
        if (slug != null) open(slug)
    }

    fun selectCompany(item: DirectoryItem) = open(item.slug ?: item.id)

    fun applyFilter(filter: ReviewFilter) {
        state.update { it.copy(filter = filter) }
        load()
    }

    /** Counts [review] helpful once; the row shows the count the server gives back. */
    fun voteHelpful(review: Review) {
        viewModelScope.launch {
            val count = runCatching { repository.voteReviewHelpful(review.id) }.getOrNull() ?: return@launch
            state.update { s -> s.copy(items = s.items.map { if (it.id == review.id) it.copy(helpful = count, voted = true) else it }) }
        }
    }

    private fun open(slug: String) {
        job?.cancel()
        state.update { it.copy(loading = true, error = null) }
        job = viewModelScope.launch {
            runCatching {
                val head = parseTermPage(JsonUtils.asObject(repository.fetchTermPage(slug)))?.term ?: error("This company isn't listed.")
                val letter = repository.gradeBadge(head.id)?.first
                state.update { it.copy(grade = letter to head.name, termId = head.id) }
                fetch(head.id)
            }.onFailure { e -> if (e is CancellationException) throw e; state.update { it.copy(loading = false, error = e.message) } }
        }
    }

    private fun load() {
        val termId = state.value.termId ?: return
        job?.cancel()
        state.update { it.copy(loading = true, error = null) }
        job = viewModelScope.launch {
            runCatching { fetch(termId) }.onFailure { e -> if (e is CancellationException) throw e; state.update { it.copy(loading = false, error = e.message) } }
        }
    }

    private suspend fun fetch(termId: String) {
        val page = repository.loadCompanyReviews(termId, state.value.filter, 1)
        state.update { it.copy(counts = ReviewCounts(page.total, page.all), items = page.items, loading = false) }
    }
}
