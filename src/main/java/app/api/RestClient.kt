package app.api

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonObject

/** The RPC parameter builder as the coupon redemption calls it, with its pairs in an array. */
object RestClient {
    fun jsonParams(pairs: Array<Pair<String, Any?>>): JsonObject = SupabaseRestClient.jsonParams(*pairs)
}
