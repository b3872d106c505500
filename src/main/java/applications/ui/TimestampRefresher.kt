/*
 * Suspends forever and writes the current instant into the state every 30 seconds. The first write
 * comes only after the first wait, and only cancellation ends the loop.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.Instant

class TimestampRefresher(
    private val timestampState: MutableState<Instant>
) {

    // Updates the timestamp every 30 seconds until cancelled.
    suspend fun refresh(): Nothing {
        while (true) {
            delay(30000L)
            timestampState.value = Instant.now()
        }
    }
}
