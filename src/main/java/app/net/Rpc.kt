package app.net

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** An RPC through the REST client, under the name app/meet/HandRaiseCoroutine.kt imports. */
suspend fun SupabaseRestClient.rpc(fn: String, params: JsonObject): JsonElement = callRpc(fn, params)
