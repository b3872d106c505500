/*
 * Waits thirty seconds, then clears the given message state by setting it to null.
 */
package app.feature.payslips

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearMessageDelayTask(
    messageFlow: MutableState<Any?>,
) {

    delay(30_000L)

    messageFlow.value = null
}
