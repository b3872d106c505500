package app.ai.chat

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.exception.PostgrestRestException
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The app's REST client over the back end's PostgREST: RPC calls with JSON arguments, failures
 * mapped to the app's [ChatException]s by [parseApiError].
 */
class SupabaseRestClient(private val supabase: SupabaseClient) {

    /** Calls the SQL function [fn]; with [retry], a dropped connection is tried once more. */
    suspend fun callRpc(fn: String, params: JsonObject = JsonObject(emptyMap()), retry: Boolean = false): JsonElement {
        return try {
            val result = try {
                supabase.postgrest.rpc(fn, params)
            } catch (e: PostgrestRestException) {
                val body = buildJsonObject("code" to e.code, "message" to (e.description ?: e.error), "hint" to e.hint)
                throw parseApiError(e.statusCode, body.toString())
            }
            if (result.data.isBlank()) JsonNull else json.parseToJsonElement(result.data)
        } catch (e: Throwable) {
            val mapped = e.toAppException()
            if (retry && mapped is NetworkChatException) callRpc(fn, params, retry = false) else throw mapped
        }
    }

    companion object {
        val json: Json = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = true }

        /** A JSON object from pairs; values may be strings, numbers, booleans, null or JSON. */
        fun buildJsonObject(vararg pairs: Pair<String, Any?>): JsonObject =
            JsonObject(pairs.associate { (key, value) -> key to toJson(value) })

        private fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Enum<*> -> JsonPrimitive(value.name)
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
            is Iterable<*> -> JsonArray(value.map { toJson(it) })
            else -> JsonPrimitive(value.toString())
        }
    }
}
