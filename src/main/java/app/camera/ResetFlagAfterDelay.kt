/*
 * Holds the flag false for eight seconds, then sets it true; cancellation during the delay leaves
 * it false.
 */
package app.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ResetFlagAfterDelay(private val flag: MutableState<Boolean>) {
    suspend operator fun invoke() {
        flag.value = false
        delay(8_000L)
        flag.value = true
    }
}
