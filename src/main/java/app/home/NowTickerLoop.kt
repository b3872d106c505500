package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.Instant

/** Sets [now] to the current instant every 30 seconds for as long as the coroutine runs. */
suspend fun runNowTicker(now: MutableState<Instant>) {
    // Runs until the coroutine is cancelled; the first update comes 30 s after start.
    while (true) {
        delay(30_000)
        now.value = Instant.now()
    }
}
