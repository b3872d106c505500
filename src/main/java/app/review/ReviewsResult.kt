package app.review

/** Review statistics for a term together with one page of its reviews. */
data class ReviewsResult(
    val total: Int,
    val all: Int,
    val average: Double?,
    val recommendPct: Int?,
    val histogram: Map<*, *>,
    val categories: Map<*, *>,
    val page: Int,
    val size: Int,
    val items: List<Review>,
)
