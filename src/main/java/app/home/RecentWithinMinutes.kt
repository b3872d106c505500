package app.home

import java.time.Duration
import java.time.Instant

/**
 * True when the pair's instant is after [cutoff] minus [windowMinutes] minutes.
 */
class RecentWithinMinutes(
    private val cutoff: Instant,
    private val windowMinutes: Long,
) : (Pair<*, Instant>) -> Boolean {
    override fun invoke(entry: Pair<*, Instant>): Boolean {
        val (_, instant) = entry
        // The comparison is strict. With cutoff 12:00 and window 15, 11:45 is false and 11:46 is
        // true.
        return instant.isAfter(cutoff.minus(Duration.ofMinutes(windowMinutes)))
    }
}
