package app.ai.chat

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.exception.PostgrestRestException
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.auth.auth
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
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

        // platform:
        val lazyConfig: Json get() = json
        val EMPTY_JSON = JsonObject(emptyMap())
        fun rpcParams(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
    }

    // platform:
    val json: Json get() = SupabaseRestClient.json
    val parser: Json get() = json

    suspend fun selectRows(table: String, query: String): JsonArray =
        restCall(HttpMethod.Get, "$table?$query", null, null) as? JsonArray ?: JsonArray(emptyList())

    suspend fun updateRows(table: String, filter: String, body: JsonObject): JsonElement =
        restCall(HttpMethod.Patch, "$table?$filter", body, "return=representation")

    suspend fun upsertRows(table: String, body: JsonObject, onConflict: String): JsonElement =
        restCall(HttpMethod.Post, "$table?on_conflict=$onConflict", body, "resolution=merge-duplicates,return=representation")

    private suspend fun restCall(method: HttpMethod, path: String, body: JsonElement?, prefer: String?): JsonElement {
        val response = try {
            supabase.httpClient.request("${supabase.supabaseHttpUrl}/rest/v1/$path") {
                this.method = method
                header("apikey", supabase.supabaseKey)
                header(HttpHeaders.Authorization, "Bearer ${supabase.auth.currentAccessTokenOrNull() ?: supabase.supabaseKey}")
                prefer?.let { header("Prefer", it) }
                if (body != null) {
                    contentType(ContentType.Application.Json)
                    setBody(body.toString())
                }
            }
        } catch (e: Throwable) {
            throw e.toAppException()
        }
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) throw parseApiError(response.status.value, text)
        return if (text.isBlank()) JsonNull else json.parseToJsonElement(text)
    }
}
