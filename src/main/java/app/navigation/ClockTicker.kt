package app.navigation

import A0.o0_2
import java.time.Instant
import kotlinx.coroutines.delay

/**
 * Pushes the current time into [listener] once a second for as long as a deadline is set.
 */
class ClockTicker(
    private val deadline: Instant?,
    private val listener: o0_2,
) {
    /**
     * Without a deadline this returns at once; otherwise it loops until its coroutine is
     * cancelled.
     */
    suspend fun tick() {
        if (deadline == null) return
        while (true) {
            delay(1000L)
            listener.f(System.currentTimeMillis())
        }
    }
}
