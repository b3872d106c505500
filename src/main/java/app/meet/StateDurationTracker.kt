package app.meet

import app.dispatch.DispatchFunction

/**
 * Tracks how long a state stays active and reports a [MeetEvent] via [onReport] when the state ends,
 * but only if it lasted 1500 ms or more.
 *
 * A state shorter than that is discarded without reporting. While the state is still active past
 * that time, [onStart] is called once with the elapsed time.
 */
class StateDurationTracker(
    private val name: String,
    private val onReport: DispatchFunction,
    private val onStart: (String, Long) -> Unit,
) {
    private var startedAt: Long? = null
    /**
     * Keeps onStart to one call per active period; reset whenever a period starts or ends.
     */
    private var warned = false

    fun update(active: Boolean, now: Long, meta: Map<String, Any?>) {
        val started = startedAt
        when {
            // The first active update only records the start, so no callback fires on it.
            active && started == null -> {
                startedAt = now
                warned = false
            }
            active && started != null -> {
                if (now - started >= 1500L && !warned) {
                    warned = true
                    onStart(name, now - started)
                }
            }
            !active && started != null -> {
                // Example: started at 1000 and ended at 2500 is 1500 ms and is reported; ending at
                // 2499 is dropped. Inactive with no start does nothing.
                if (now - started >= 1500L) onReport(MeetEvent(name, started, now - started, meta))
                startedAt = null
                warned = false
            }
        }
    }
}
