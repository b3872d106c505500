/*
 * Builds one JSON object from the ListState: the card JSON under "me", the status, and three
 * anchor numbers. A failure in fetchCard propagates, while the other two fetches are wrapped in
 * runCatching.
 */
package app.idcard

import app.jobs.ui.JsonBuilderUtils
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

internal class RecordSaveCoroutine(
    private val store: ListState
) {
    suspend fun save(): JsonObject {
        val card = store.fetchCard()
        return buildJsonObject {
            card.json?.let { put("me", it) }
            // If the fetch fails or returns null, the "status" key is left out.
            runCatching { store.fetchStatus() }.getOrNull()?.let { put("status", it) }
            // If fetchAnchor fails, the fields b1, b2 and b3 are still written, each as 0.
            val anchor = runCatching { store.fetchAnchor() }.getOrDefault(Triple(0, 0, 0))
            JsonBuilderUtils.putNumber(this, "b1", anchor.first)
            JsonBuilderUtils.putNumber(this, "b2", anchor.second)
            JsonBuilderUtils.putNumber(this, "b3", anchor.third)
        }
    }

}
