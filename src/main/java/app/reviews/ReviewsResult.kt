package app.reviews

/** One page of reviews together with their summary stats. */
data class ReviewsResult(
    val total: Int,
    val all: Int,
    val average: Double?,
    val recommendPct: Int?,
    val histogram: Map<Int, Int>,
    val categories: Map<String, Double>,
    val page: Int,
    val size: Int,
    val items: List<Review>,
)
