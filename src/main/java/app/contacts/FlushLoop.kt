/*
 * Waits five seconds, then calls the monitor's sendBatch, repeating until the given scope stops
 * being active.
 */
package app.contacts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class FlushLoop(private val monitor: AssessmentMonitor) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(5_000)
            monitor.sendBatch()
        }
    }
}
