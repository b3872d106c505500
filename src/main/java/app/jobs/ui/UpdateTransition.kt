/*
 * Sets the transition's status by sending the store id and a status-only payload to the RPC.
 */
package app.jobs.ui

import app.ai.chat.SupabaseRestClient.Companion.buildJsonObject

/** update_transition RPC. */
internal suspend fun updateTransition(store: TransitionStore, status: String) {
    store.api.client.callRpc("update_transition", buildJsonObject(
        "p_id" to store.id,
        "p" to mapOf("status" to status),
    ))
}
