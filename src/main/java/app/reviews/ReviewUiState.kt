package app.reviews

import app.ai.chat.AppException

/**
 * Screen state; `items` grows across pages while `result` holds only the latest page.
 */
data class Ui(
    /** The loaded term, or null. */
    val term: Pair<Term, String?>? = null,
    val slug: String? = null,
    val filter: ReviewFilter = ReviewFilter(),
    val result: ReviewsResult? = null,
    /** All loaded pages, concatenated. */
    val items: List<Review> = emptyList(),
    val page: Int = 1,
    val loading: Boolean = false,
    val error: AppException? = null,
    /** Whether the term is being resolved. */
    val resolving: Boolean = false,
)
