package app.certify.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Calls [ProctorSession.sendSignals] every five seconds for as long as [scope] is active. */
class AttemptPollLoop(
    private val scope: CoroutineScope,
    private val source: ProctorSession,
) {
    suspend fun run() {
        // The wait comes before each send, so the first call is five seconds after start. An
        // exception from sendSignals ends the loop.
        while (scope.isActive) {
            delay(5_000)
            source.sendSignals()
        }
    }
}
