/*
 * Holds a paged review list, the viewer's company grade and the cached term reviews. Construction
 * starts the first page load, the company lookup and a background term-review sync.
 */
package app.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.paging.PaginationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.c_2

class ReviewsViewModel(
    c: AppContainer,
    val slug: String,
) : ViewModel() {
    val api = ExploreRepository(c)

    val pager = PaginationState(viewModelScope) { ReviewsState() }
    val items = pager.state
    val company: MutableStateFlow<String?> = MutableStateFlow(null)
    val companyState: StateFlow<String?> = company.asStateFlow()

    /** Cached term reviews, combined with the paged state. */
    val termReviews = combine(
        c.settingsRepository.table("term_reviews", c_2.serializer()),
        items
    ) { cached, _ -> cached }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null
        )

    init {
        refresh(reset = false)
        viewModelScope.launch { api.syncTermReviews() }
    }

    /**
     * Each call dispatches another page fetch. The company lookup runs again only while company is
     * still null.
     */
    fun refresh(reset: Boolean) {
        pager.dispatch { api.fetchPage(reset) }
        // Once a company is stored the lookup is skipped. For a viewer who is not a company
        // account it stays null, so every refresh launches the lookup again.
        if (company.value == null) viewModelScope.launch {
            loadCompanyFilterCoroutine(this@ReviewsViewModel)
        }
    }
}
