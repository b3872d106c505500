package app.meet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Steps the state through 0..3 every 600 ms, forever.
class StateCyclerJob(private val state: MutableState<Int>) {
    suspend fun run() {
        // The first change comes only after a full 600 ms wait.
        delay(600)
        while (true) {
            state.value = (state.value + 1) % 4
            delay(600)
        }
    }
}
