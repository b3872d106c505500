package app.ui

/** Paged load result. */
data class TalentPage(val cards: List<Any>, val remainingToday: Int?, val hasMore: Boolean)
