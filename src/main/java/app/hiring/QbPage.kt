package app.hiring

/** One page of results and the cursor for the next one. */
data class QbPage(val items: ArrayList<Any?>, val nextCursor: kotlinx.serialization.json.b_2?)
