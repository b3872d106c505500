package feature.applications.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.Instant

/** Refreshes [state] with the current time every 30 seconds. */
suspend fun ClockTicker(state: MutableState<Instant>) {
    // Never returns on its own; it ends only when the calling coroutine is cancelled, which delay
    // checks.
    while (true) {
        delay(30_000)
        state.value = Instant.now()
    }
}
