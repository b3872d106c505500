/*
 * When set while disconnected, clears the flag after 6000 ms.
 */
package app.meet

import kotlinx.coroutines.delay

private suspend fun A0.j0_2<Boolean>.ResetAfterDelayJob(connected: Boolean) {
    if (getValue() && !connected) {
        delay(6000L)
        setValue(false)
    }
}
