/*
 * Turns repeated active/inactive samples into timing callbacks: startedAt marks the open span,
 * reported caps the slow callback at one per span, and both reset when the span closes.
 */
package app.meet

import app.ui.PortalLambdas2

/** Tracks how long a condition stays active: reports once when it passes 1.5 s, and the total when it ends. */
class DurationTracker(
    val name: String,
    val onDurationReady: CallbackRouter,
    val onSlowEvent: PortalLambdas2,
) {
    var startedAt: Long? = null

    var reported: Boolean = false

    fun update(active: Boolean, now: Long, meta: Map<String, Any?>) {
        val start = startedAt
        when {
            active && start == null -> {
                startedAt = now
                reported = false
            }

            active && start != null -> {
                val elapsedMs = now - start
                // Example: started at 1000, a sample at 2600 gives 1600 ms and fires once; later
                // samples in the same span skip it.
                if (elapsedMs >= 1500 && !reported) {
                    reported = true
                    val name = name
                    onSlowEvent.invoke(name, elapsedMs)
                }
            }

            !active && start != null -> {
                val elapsedMs = now - start
                // Spans under 1500 ms close without a NetworkEvent; an inactive sample with no
                // start matches no branch and changes nothing.
                if (elapsedMs >= 1500) {
                    onDurationReady.invoke(NetworkEvent(name, start, elapsedMs, meta))
                }
                startedAt = null
                reported = false
            }
        }
    }
}
