package app.review

/**
 * Feed filters and sort.
 */
data class ReviewFilter(
    val stars: Set<Int> = emptySet(),
    val category: String? = null,
    val role: String = "",
    val location: String = "",
    val relations: Set<String> = emptySet(),
    val verifiedOnly: Boolean = false,
    val sort: String = "newest"
) {
    /** Number of filters that are set; the sort is not counted. */
    val activeCount: Int
        get() = (if (stars.isNotEmpty()) 1 else 0) +
                (if (category != null) 1 else 0) +
                (if (!role.isBlank()) 1 else 0) +
                (if (!location.isBlank()) 1 else 0) +
                (if (relations.isNotEmpty()) 1 else 0) +
                (if (this.verifiedOnly) 1 else 0)
}
