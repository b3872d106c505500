/*
 * One page of rows with an optional total and nullable next element.
 */
package app.hiring

import kotlinx.serialization.json.JsonElement

internal data class ResultsPage(
    val total: Long?,
    val rows: ArrayList<*>,
    val next: JsonElement?,
    val trustAvailable: Boolean,
)
