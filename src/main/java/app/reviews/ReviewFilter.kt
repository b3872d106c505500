package app.reviews

/** The reviews filter. */
data class ReviewFilter(
    val stars: Set<Int> = emptySet(),
    val category: String? = null,
    val role: String = "",
    val location: String = "",
    val relations: Set<String> = emptySet(),
    val verifiedOnly: Boolean = false,
    val sort: String = "newest",
) {
    /** Number of active filter dimensions. */
    val activeFilterCount: Int
        get() = (if (stars.isNotEmpty()) 1 else 0) +
            (if (category != null) 1 else 0) + (if (role.isNotBlank()) 1 else 0) +
            (if (location.isNotBlank()) 1 else 0) + (if (relations.isNotEmpty()) 1 else 0) +
            (if (verifiedOnly) 1 else 0)
}
