package app.proof

import L0.g0_2
import kotlinx.coroutines.delay
import java.time.Instant

// Publishes the current time once a second while a start time is set, until cancelled.
suspend fun TimerTickCoroutine(
    startedAt: Instant?,
    timeSink: g0_2,
) {
    // startedAt never changes, so a null start returns at once. Otherwise only cancellation ends
    // the loop.
    while (startedAt != null) {
        delay(1000)
        val nowMs = System.currentTimeMillis()
        timeSink.f(nowMs)
    }
}
