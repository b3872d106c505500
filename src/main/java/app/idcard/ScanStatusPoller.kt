package app.idcard

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/** While the status is "checking", bumps [pollTick] every 20 seconds. */
suspend fun scanStatusPoller(status: String, pollTick: MutableIntState) {
    // Any other status returns immediately. The first tick comes 20 seconds after start.
    if (status != "checking") return
    while (true) { delay(20_000); pollTick.intValue++ }
}
