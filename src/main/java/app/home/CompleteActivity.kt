/*
 * Marks a plan activity done by queuing the complete_activity RPC with no outcome, empty evidence
 * and p_ack false.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.api.RestClient
import continuation.OutboxSpec
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray

/** Queues the `complete_activity` RPC for [planId] in the outbox. */
internal fun DashboardViewModel.completeActivity(planId: String) {
    // Launched in viewModelScope, so this returns at once and the work is cancelled when the view
    // model is cleared.
    viewModelScope.launch {
        container.dataSource().enqueue(
            null,
            null,
            OutboxSpec(
                "rpc",
                "complete_activity",
                body = RestClient.build(
                    "p_id" to planId,
                    "p_outcome" to null,
                    "p_evidence" to JsonArray(emptyList()),
                    "p_ack" to false,
                ),
            ),
        )
    }
}
