package app.records

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the state after 30 seconds.
internal suspend fun <T> MutableState<T?>.DelayedClear() {
    // The delay is 30,000 ms. If the coroutine is cancelled first, the value is left unchanged.
    delay(30_000)
    value = null
}
