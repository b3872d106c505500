package app.interview

import android.os.SystemClock
import mathutil.Bounds
import tasks.delay
import uistate.WritableLongState

/** Counts [remaining] down to the [deadline] (elapsed-realtime millis), refreshing every 500 ms. */
suspend fun countdownLoop(deadline: WritableLongState, remaining: WritableLongState) {
    // A deadline of 0 or less means no countdown, so clearing it ends the loop.
    while (deadline.longValue > 0L) {
        val now = SystemClock.elapsedRealtime()
        // Elapsed realtime ignores wall-clock changes. Overshoot is clamped, so deadline 10000 at
        // now 10300 shows 0.
        remaining.longValue = Bounds.atLeast(deadline.longValue - now, 0L)
        // Stops at zero without waiting another 500 ms.
        if (remaining.longValue == 0L) break
        delay(500L)
    }
}
