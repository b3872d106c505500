/*
 * Cycles a Compose state counter through 0 to 3, one step every 600 ms, until its coroutine is
 * cancelled.
 */
package app.meet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class IndicatorTicker(private val indicator: MutableState<Int>) {
    suspend fun tick() {
        while (true) {
            delay(600)
            // Wraps with modulo 4, so 3 becomes 0.
            indicator.value = (indicator.value + 1) % 4
        }
    }
}
