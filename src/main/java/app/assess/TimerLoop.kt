package app.assess

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Drives the countdown against the synced server deadline and
 * auto-submits once when it elapses.
 *
 * Advances by elapsed monotonic time rather than decrementing blindly, so wall-clock
 * adjustments don't affect it.
 */
internal class TimerLoop(private val scope: CoroutineScope, private val owner: AssessSession) {

    suspend fun run() {
        while (scope.isActive) {
            val sync = owner.lastResult
            // Example: deadline 110000, server time 50000 synced at elapsed 1000; at elapsed 4000,
            // 57000 ms remain.
            val remaining = sync?.let {
                val now = SystemClock.elapsedRealtime()
                // Clamped, so the countdown never goes back above the synced remainder.
                val elapsed = (now - it.syncedAtElapsed).coerceAtLeast(0L)
                ((it.deadlineMs - (it.serverNowMs + elapsed)).coerceAtLeast(0L))
            } ?: 0L
            val state = owner.state
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(remainingMs = remaining)))
            // Without a sync the remaining time shows 0 but nothing is submitted.
            if (remaining <= 0L && owner.lastResult != null) {
                // Elapsed: auto-submit once.
                owner.submit(timedOut = true)
                // Returning stops the loop, so the timed-out submit fires once.
                return
            }
            delay(250L)
        }
    }
}
