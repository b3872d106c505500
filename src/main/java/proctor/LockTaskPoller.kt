/*
 * Polls the lock-task state every two seconds while the scope is active. It reports
 * fullscreen_exit when pinning ends and, if settings ask for pinning, sends one declined
 * capability event when no pinning has appeared by the eighth tick.
 */
package proctor

import android.app.ActivityManager
import android.content.Context
import app.events.EventMaps
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class LockTaskPoller(
    private val context: Context,
    private val settings: ProctorConfig,
    private val sink: L0.b0_2<ProctorRecorder>,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        var wasLocked = false
        var tick = 0
        var pinningLogged = false
        while (scope.isActive) {
            delay(2_000)
            tick++
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // A missing ActivityManager counts as unpinned; any non-zero mode counts as pinned.
            val locked = (am?.lockTaskModeState ?: 0) != 0
            if (wasLocked && !locked) {
                RecordingUi.dispatchEvent(sink, "fullscreen_exit", 0L, EventMaps.single("reason", "unpinned"))
            }
            // Tick 8 comes about 16 s after start, and pinningLogged keeps this report to a single
            // event.
            if (settings.askPinning && !locked && !wasLocked && tick == 8 && !pinningLogged) {
                RecordingUi.dispatchEvent(sink, "capability", 0L, EventMaps.single("pinning", "declined"))
                pinningLogged = true
            }
            wasLocked = locked
        }
    }
}
