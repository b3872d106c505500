package app.hiring

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// The hiring jobs' REST access under the names app/hiring's jobs call (CreateReferral): the service
// that hands out the REST client, the RPC call, and the parameter builder.

/** Hands the hiring jobs their REST client. */
class JsonService(private val client: SupabaseRestClient) {
    fun getClient(): SupabaseRestClient = client
}

object RestClient {
    /** Calls the SQL function [fn] with [params]. */
    suspend fun request(client: SupabaseRestClient, fn: String, params: JsonObject): JsonElement = client.callRpc(fn, params)
}

object ApiRequestBuilder {
    /** RPC parameters from name/value pairs; a null value is sent as JSON null. */
    fun build(vararg pairs: Pair<String, Any?>): JsonObject = SupabaseRestClient.buildJsonObject(*pairs)
}
