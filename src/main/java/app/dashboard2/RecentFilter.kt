/*
 * Keeps pairs whose instant is strictly after anchor minus windowMinutes, for example after 11:30
 * for a 12:00 anchor and 30 minutes.
 */
package app.dashboard2

import java.time.Duration
import java.time.Instant

class RecentFilter(val anchor: Instant, val windowMinutes: Long) :
    (Pair<DatedItem, Instant>) -> Boolean {
    override fun invoke(it: Pair<DatedItem, Instant>): Boolean =
        it.second.isAfter(anchor.minus(Duration.ofMinutes(windowMinutes)))
}
