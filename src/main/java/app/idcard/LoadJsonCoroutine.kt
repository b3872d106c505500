/*
 * Loads the status element from the ListState, returning JsonNull when fetchStatus yields null.
 */
package app.idcard

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal class LoadJsonCoroutine(
    private val source: ListState
) {
    suspend fun load(): JsonElement {
        return source.fetchStatus() ?: JsonNull
    }

}
