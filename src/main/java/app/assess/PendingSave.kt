package app.assess

import kotlinx.serialization.json.c_2

/** A queued answer save. */
internal data class PendingSave(
    val item: String,
    val answer: c_2,
    val timeMs: Long,
    val flag: Boolean?,
    val tries: Int,
    val seq: Long,
)
