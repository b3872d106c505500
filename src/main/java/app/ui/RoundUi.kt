package app.ui

import app.data.load.LoadState

/** UI state for [RoundViewModel]. */
data class RoundUi(
    val data: LoadState<Any?>,
    val ratings: List<Any?>,
    /** Null while not yet set. */
    val overall: String?,
    val summary: String,
    val prefilled: Boolean,
    val submitting: Boolean,
    val error: String?,
    val done: String?,
)
