/*
 * Completes an activity by queueing a complete_activity RPC in the local outbox rather than
 * calling the server; only the task id varies, with no outcome, empty evidence and no
 * acknowledgement.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient
import app.data.OutboxSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray

class CompleteActivity(private val viewModel: DashboardViewModel, private val taskId: String) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        val repo = viewModel.repository.local()
        val localCode = SupabaseRestClient.params(
            "p_id" to taskId,
            "p_outcome" to null,
            "p_evidence" to JsonArray(emptyList()),
            "p_ack" to false,
        )
        // Delivery of the queued change is left to the local repository's outbox.
        repo.enqueueChange(OutboxSpec(kind = "rpc", target = "complete_activity", payload = localCode))
    }
}
