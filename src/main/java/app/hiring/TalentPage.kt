package app.hiring

/** One fetched page of talent cards. */
data class TalentPage(
    val cards: List<TalentCard>,
    val remainingToday: Int?,
    val hasMore: Boolean,
)
