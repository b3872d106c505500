/*
 * Polls lock-task (screen pinning) state every two seconds, after a two-second start delay, until
 * the scope is no longer active. Each time pinning goes from on to off between two polls, it emits
 * "fullscreen_exit". When askPinning is set and the app is not pinned on the eighth poll, it emits
 * one "capability" event that pinning was declined.
 */
package app.contacts

import android.app.ActivityManager
import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PinningWatcher(
    private val context: Context,
    private val config: ProctorConfig,
    private val sink: State<SnapshotSink>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        var wasPinned = false
        var promptedOnce = false
        var ticks = 0
        delay(2000L)
        while (true) {
            // The first poll comes at about 2 s with ticks = 1, so ticks == 8 is reached at about
            // 16 s.
            ticks += 1
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val pinned = am != null && am.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
            // Only the previous poll is compared, so a pin and unpin that both fall inside one
            // two-second gap emit nothing.
            if (wasPinned && !pinned) {
                Diagnostics.emit(sink, "fullscreen_exit", 0L,
                    mapOf("reason" to "unpinned"))
            }
            // Reported once, on the eighth poll, if the app was never pinned
            if (config.askPinning && !pinned && !wasPinned &&
                ticks == 8 && !promptedOnce) {
                promptedOnce = true
                Diagnostics.emit(sink, "capability", 0L,
                    mapOf("pinning" to "declined"))
            }
            wasPinned = pinned
            if (!scope.isActive) break
            // delay is cancellable, so cancellation during the wait also ends the loop, by
            // throwing.
            delay(2000L)
        }
    }
}
