/*
 * Immutable screen state for a term's reviews; jobs update it via copy, accumulating items over
 * pages while result keeps the latest page.
 */
package app.review

import app.error.ErrorState

data class ReviewsUiState(
    val term: Pair<*, *>? = null,
    val slug: String? = null,
    val filter: ReviewFilter = ReviewFilter(),
    val result: ReviewsResult? = null,
    val items: List<app.review.Review> = emptyList(),
    val page: Int = 1,
    val loading: Boolean = false,
    val error: ErrorState? = null,
    /** True while the company is still being resolved. */
    val resolving: Boolean = false,
)
