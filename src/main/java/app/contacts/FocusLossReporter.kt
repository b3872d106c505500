/*
 * Reports a focus loss for the monitor's attempt through the report_exam_focus_loss remote
 * procedure, and queues the same call in the outbox when it fails.
 */
package app.contacts

import app.ai.chat.JsonBuilder
import app.analytics.putString
import app.data.OutboxSpec
import kotlinx.serialization.json.buildJsonObject

class FocusLossReporter(private val monitor: FocusMonitor) {

    // Falls back to the outbox when the RPC fails.
    suspend fun report() {
        // Any exception from the call counts as a failure.
        if (runCatching { monitor.context.getPracticeRepository().callRpc("report_exam_focus_loss", JsonBuilder.buildJsonObject("p_id" to monitor.attemptId)) }.isFailure) {
            monitor.context.getTimerRepository().enqueueChange(OutboxSpec("rpc", "report_exam_focus_loss", payload = buildJsonObject { putString("p_id", monitor.attemptId) }), null, null)
        }
    }
}
