package app.hiring

import app.util.error.ErrorState

/** UI state of the roster screen. [q] is the current search input. */
data class RosterUi(
    val rows: List<HiredContractorRow>,
    val total: Int,
    val loading: Boolean,
    val error: ErrorState?,
    val q: String,
    val busy: Boolean,
    val message: String?,
    val refreshing: Boolean,
)
