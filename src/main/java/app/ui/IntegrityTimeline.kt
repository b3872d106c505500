/*
 * Holds one integrity session's metadata and events and derives the length of its timeline.
 */
package app.ui

/** Integrity timeline with its recorded events. */
data class IntegrityTimeline(
    val kind: String,
    val id: String,
    val title: String,
    val startedAt: String?,
    val endedAt: String?,
    val candidateName: String?,
    val score: Int?,
    val band: String?,
    val warnings: Int,
    val reviewStatus: String?,
    val consented: Boolean,
    val events: ArrayList<IntegrityEvent>,
    val overall: String?,
) {
    /**
     * The timeline ends where the latest event ends, counting null offsets or durations as 0, with
     * a floor of 1000 ms. Events (4000, 2500) and (1000, null) give 6500. An empty list gives
     * 1000.
     */
    fun totalDurationMillis(): Long =
        maxOf(1000L, events.maxOfOrNull { (it.offsetMs ?: 0L) + (it.durationMs ?: 0L) } ?: 0L)
}
