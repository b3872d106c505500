/*
 * Changes one checklist item's status; the item's own id is sent, not the store's transition id.
 */
package app.jobs.ui

import app.ai.chat.SupabaseRestClient.Companion.buildJsonObject

/** update_transition_item RPC. */
internal suspend fun updateTransitionItem(store: TransitionStore, item: KitItem, status: String) {
    store.api.client.callRpc("update_transition_item", buildJsonObject(
        "p_id" to item.id,
        "p" to mapOf("status" to status),
    ))
}
