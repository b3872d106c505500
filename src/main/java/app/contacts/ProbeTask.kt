/*
 * Suspends while the given AssessmentMonitor refreshes; the scope argument is not read.
 */
package app.contacts

import kotlinx.coroutines.CoroutineScope

internal class ProbeTask(private val monitor: AssessmentMonitor) {
    suspend fun run(scope: CoroutineScope) {
        monitor.refresh()
    }
}
