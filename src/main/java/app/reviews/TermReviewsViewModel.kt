/*
 * Holds the review list for one term. It combines a Paging instance fed by PageFetcher pages, a
 * load error flow, and a state flow that merges a cached "term_reviews" entry with the paged
 * reviews through StateReducer. Creating the view model starts the first load and launches
 * InitialReviewsJob in viewModelScope.
 */
package app.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.flow.CombinedFlow
import app.data.remote.AppContainer
import app.fetchers.PageFetcher
import app.paging.Paging
import app.reducers.StateReducer

class TermReviewsViewModel(container: AppContainer, val slug: String) : ViewModel() {
    val repository: TermDataSource = TermDataSource(container)
    val reviewPager: Paging = Paging(viewModelScope, PagerCallbacks(12))
    val reviews: n9.O_2 = reviewPager.flow as n9.O_2
    val _loadError: n9.h0_2 = n9.U_2.c(null)
    val loadError: n9.O_2 = n9.O_2(_loadError)
    val state: n9.O_2

    init {
        val cached = container.timerRepository.observeCached("term_reviews", kotlinx.serialization.json.c_2.Companion.serializer())
        val reducer = StateReducer(3, null, 7)
        // state is assigned here rather than where it is declared because it needs cached, which
        // is built just above. The pager and reviews flow it combines are already set, because the
        // property initializers declared earlier run before this init block.
        state = n9.U_2.q(CombinedFlow(cached, reviews, reducer, 3), viewModelScope, n9.X_2.a(2, 5000L), null)
        loadReviews(false)
        k9.C_2.C(viewModelScope, null, null, InitialReviewsJob(this, null), 3)
    }

    fun loadReviews(refresh: Boolean) {
        // Each call hands the pager a new PageFetcher that carries the refresh flag.
        val fetcher = PageFetcher(this, refresh, 3)
        reviewPager.load(fetcher)
        // Only start the fallback fetch while no load error is recorded
        if (_loadError.getValue() == null) {
            k9.C_2.C(viewModelScope, null, null, FallbackReviewsJob(this, null), 3)
        }
    }
}
