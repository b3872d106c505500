package app.meet

import android.content.Context
import android.hardware.display.DisplayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Multi-monitor / second-display detection (`multi_display`), polled every 15 s while [scope]
 *  is active: any presentation display beyond the primary ⇒ one event ({screens:N+1}) until
 *  no such display is left. */
class DisplayMonitor(private val scope: CoroutineScope, private val owner: MeetSignalMonitor) {
    suspend operator fun invoke() { while (scope.isActive) {
        val dm = owner.activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Display id 0 is the default display, so it is never counted even if listed.
        val secondaries = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).count { it.displayId != 0 }
        // running limits this to one event per episode; for example, one secondary display gives
        // screens = 2.
        if (secondaries > 0 && !owner.running) { owner.running =true
            owner.enqueue(SignalEvent("multi_display", System.currentTimeMillis(), emitAtMs = 0,
                detail = mapOf("screens" to secondaries + 1))) } // total = secondaries + primary
        // Resetting only when no secondary is left lets a later reconnection report again.
        if (secondaries == 0) owner.running = false
        delay(15000)
    }
} }
