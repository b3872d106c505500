package app.evrevan

/**
 * Built by JobBoardViewModel.loadData, where page is always 1.
 */
data class BoardState(
    val jobs: List<BoardJob>,
    val page: Int,
    val hasMore: Boolean,
    /** The current user's own applications. */
    val mine: List<MyHiringApp>,
)
