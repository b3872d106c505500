/*
 * One page of result rows, with an optional total and a continuation value in next.
 */
package app.ui

import kotlinx.serialization.json.b_2

data class ResultsPage(
    val total: Long?,
    val rows: ArrayList<ResultRow>,
    val next: b_2?,
    val trustAvailable: Boolean,
)
