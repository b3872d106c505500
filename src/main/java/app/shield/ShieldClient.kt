package app.shield

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The REST client the shield's loaders and actions reach through `viewModel.container.client()`. */
internal fun AppContainer.client(): ShieldClient = ShieldClient(practiceRepository)

/** The shield's calls over the REST client, in the forms its loaders and actions call. */
internal class ShieldClient(private val rest: SupabaseRestClient) {
    /** The selected rows; a reply that is not an array gives none. */
    suspend fun selectRows(table: String, query: String): JsonArray =
        rest.selectRows(table, query) as? JsonArray ?: JsonArray(emptyList())

    /** An RPC; with [unauthed] (the reads), a blank reply reads as JSON null. */
    suspend fun callRpc(fn: String, params: JsonObject = SupabaseRestClient.EMPTY_JSON, unauthed: Boolean = false): JsonElement =
        rest.callRpc(fn, params, tolerant = unauthed)
}
