/*
 * For the "checking" status, adds one to the shared tick every 20 seconds until cancelled. Any
 * other status returns at once.
 */
package app.identity

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object StatusRefresher {
    public suspend fun CoroutineScope.refresh(status: String, tick: MutableIntState) {
        if (status != "checking") return
        while (true) {
            delay(20_000)
            tick.intValue += 1
        }
    }
}
