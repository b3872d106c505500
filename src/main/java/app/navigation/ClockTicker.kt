package app.navigation

import androidx.compose.runtime.MutableLongState
import java.time.Instant
import kotlinx.coroutines.delay

/**
 * Pushes the current time into [listener] once a second for as long as a deadline is set.
 */
class ClockTicker(
    private val deadline: Instant?,
    private val listener: MutableLongState,
) {
    /**
     * Without a deadline this returns at once; otherwise it loops until its coroutine is
     * cancelled.
     */
    suspend fun tick() {
        if (deadline == null) return
        while (true) {
            delay(1000L)
            listener.longValue = System.currentTimeMillis()
        }
    }
}
