package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * While [scope] is active, runs one monitor tick on the main thread every second.
 */
class HeartbeatLoop(
    private val scope: CoroutineScope,
    private val owner: MeetSignalMonitor,
) { suspend operator fun invoke() {
    while (scope.isActive) {
        // The delay comes first, so the first tick runs one second after start. The spacing also
        // includes each tick's own run time.
        delay(1000)
        withContext(Dispatchers.Main) { BulletHints(owner).run() }
    }
}
 }
