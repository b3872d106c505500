package app.account.status

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Performs a single one-second tick per call
suspend fun countdown(remainingState: MutableState<Int>) {
    // At zero it returns immediately without waiting or decrementing.
    if (remainingState.value > 0) {
        delay(1000)
        remainingState.value -= 1
    }
}
