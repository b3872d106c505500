/*
 * Sends the store's transition id plus a group and title payload to the RPC, truncating titles
 * beyond 200 characters.
 */
package app.jobs.ui

import app.ai.chat.SupabaseRestClient.Companion.buildJsonObject

/** add_transition_item RPC. */
internal suspend fun addTransitionItem(store: TransitionStore, group: String, title: String) {
    store.api.client.callRpc("add_transition_item", buildJsonObject(
        "p_transition" to store.id,
        "p" to mapOf("group" to group, "title" to title.take(200)),
    ))
}
