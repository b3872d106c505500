package app.calls

import android.content.BroadcastReceiver
import app.data.remote.AppContainer

/** Declines a call from the notification action, then finishes the broadcast's pending result. */
internal class CallDeclineWork(
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val container: AppContainer,
    private val callId: String,
) {
    suspend fun run() {
        try {
            // Decline errors are swallowed, and finally always finishes the pending result so the
            // broadcast is never left open.
            runCatching { CallsApi(container.practiceRepository).acceptCall(callId, accept = false) }
        } finally {
            pendingResult.finish()
        }
    }
}
