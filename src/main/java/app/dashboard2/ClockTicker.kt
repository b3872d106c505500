package app.dashboard2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.Instant

/** Tick every 30 seconds to keep "in N min" labels fresh. */
suspend fun tickClock(nowState: MutableState<Instant>) {
    // Never returns on its own. It stops only when the calling coroutine is cancelled at delay.
    while (true) {
        delay(30_000)
        nowState.value = Instant.now()
    }
}
