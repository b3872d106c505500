/*
 * Writes the wall-clock milliseconds into the state once a second until the calling coroutine is
 * cancelled.
 */
package app.meet

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

suspend fun clockTick(clock: MutableLongState) {
    while (true) {
        clock.longValue = System.currentTimeMillis()
        delay(1_000)
    }
}
