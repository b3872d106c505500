package proctor

import android.content.Context
import app.events.EventMaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the [VoiceMonitor] on the IO dispatcher; what it reports goes to [sink]. */
private class ProctorStarter(
    private val context: Context,
    private val sink: L0.b0_2<ProctorRecorder>,
) {
    suspend fun start() {
        // Each message the monitor reports becomes a "capability" event carrying its detail as the
        // reason.
        val capsinkout = { event: ScreenMessage ->
            RecordingUi.dispatchEvent(sink, "capability", 0L, EventMaps.single("reason", event.detail))
        }
        // start suspends until the monitor's run returns.
        withContext(Dispatchers.IO) {
            VoiceMonitor(context, capsinkout).run()
        }
    }
}
