package app.data

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The offer repository's reads: RPCs and table selects over the container's REST client. */
class TableClient(c: AppContainer) {
    private val rest = c.restClient()

    suspend fun callRpcWithDefaults(fn: String, params: JsonObject = SupabaseRestClient.EMPTY_JSON): JsonElement =
        rest.callRpc(fn, params)

    /** The selected rows; a reply that is not an array gives none. */
    suspend fun selectRpc(table: String, query: String): JsonArray =
        rest.selectRows(table, query) as? JsonArray ?: JsonArray(emptyList())
}
