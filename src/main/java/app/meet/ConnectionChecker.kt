package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Flushes the monitor's pending signals every 5 s while [scope] is active.
 */
class ConnectionChecker(private val scope : CoroutineScope, private val owner: MeetSignalMonitor) {
    suspend operator fun invoke() { while (scope.isActive) {
        // The delay comes first, so the first flush happens five seconds after start, not
        // immediately.
        delay(5000)
        owner.flushPending()
    }
}}
