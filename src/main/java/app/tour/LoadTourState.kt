/*
 * Loads saved tour progress from a read-only tour_state RPC into the controller's chapters map,
 * keyed by chapter id.
 */
package app.tour

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

internal suspend fun loadTourState(scope: CoroutineScope, store: TourController) {
    val r = runCatching { (store.rest.callRpc("tour_state", readOnly = true) as? JsonObject) }
    if (r.isSuccess) {
        val out = LinkedHashMap<String, TourEntry>()
        // A reply that is not a JSON object counts as empty, which clears stored progress. done
        // and skipped are true whenever their key exists, even when it holds null.
        for ((id, el) in (r.getOrNull() ?: JsonObject(emptyMap()))) {
            val o = el as? JsonObject
            out[id] = TourEntry(
                step = (o?.get("step") as? JsonPrimitive)?.intOrNull ?: 0,
                done = o?.containsKey("done_at") == true,
                skipped = o?.containsKey("skipped_at") == true,
            )
        }
        store.chapters = out
    }
    // On failure with no state loaded yet, fall back to an empty map.
    if (r.isFailure && store.chapters == null) store.chapters = emptyMap()
}
