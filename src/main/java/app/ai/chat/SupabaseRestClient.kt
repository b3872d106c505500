package app.ai.chat

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The app's REST client over the back end's PostgREST (tables and RPCs) and edge functions, as
 * the signed-in user: failures mapped to the app's [ChatException]s by [parseApiError].
 */
class SupabaseRestClient(private val supabase: SupabaseClient) {

    /** The client's JSON configuration (the same one as the companion's [Companion.json]). */
    val json: Json get() = Companion.json
    val parser: Json get() = Companion.json

    /**
     * Calls the SQL function [fn]. With [retry] or [readOnly], a dropped connection is tried once
     * more; with [tolerant], [optional] or [quiet], a blank or non-JSON reply reads as JSON null; with
     * [single], an array reply gives its first element. Null [params] send none. [authed] (app/ui/OrgApi.kt's
     * calls) asks for the session's token, which every call sends while signed in. Every call fetches
     * and decodes its reply afresh, as the growth loaders' [forceRefresh] and [decode] ask.
     */
    suspend fun callRpc(
        fn: String,
        params: JsonObject? = EMPTY_JSON,
        retry: Boolean = false,
        tolerant: Boolean = false,
        single: Boolean = false,
        readOnly: Boolean = false,
        optional: Boolean = false,
        authed: Boolean = true,
        quiet: Boolean = false,
        forceRefresh: Boolean = false,
        decode: Boolean = false,
    ): JsonElement {
        val result = try {
            send(HttpMethod.Post, "/rest/v1/rpc/$fn", null, params ?: EMPTY_JSON, tolerant || optional || quiet)
        } catch (e: NetworkChatException) {
            if (retry || readOnly) send(HttpMethod.Post, "/rest/v1/rpc/$fn", null, params ?: EMPTY_JSON, tolerant || optional || quiet) else throw e
        }
        return if (single && result is JsonArray) result.firstOrNull() ?: JsonNull else result
    }

    /** [callRpc] with its token flag under the name app/meet/MeetApi.kt passes it by. */
    suspend fun callRpc(fn: String, params: JsonObject?, auth: Boolean): JsonElement = callRpc(fn, params, authed = auth)

    /** [callRpc] with positional flags: [readOnly] calls may be repeated once on a dropped connection. */
    suspend fun rpc(fn: String, params: JsonObject = EMPTY_JSON, readOnly: Boolean = false): JsonElement =
        callRpc(fn, params, readOnly = readOnly)

    /** GET /rest/v1/[table]?[query] (PostgREST's query syntax): the rows as a JSON array. */
    suspend fun selectRows(table: String, query: String = "select=*"): JsonElement =
        send(HttpMethod.Get, "/rest/v1/$table", query, null)

    suspend fun select(path: String, query: String = "select=*"): JsonElement = selectRows(path, query)

    /** [selectRows] under the name the applications fetches call. */
    suspend fun query(table: String, query: String): JsonElement = selectRows(table, query)

    /** [callRpc] under the name the certification reads call: [fn] with [params], [readOnly]. */
    suspend fun query(fn: String, params: JsonObject, readOnly: Boolean): JsonElement = callRpc(fn, params, readOnly = readOnly)

    /** Inserts [rows] (one object or an array) into [table]; the inserted rows come back. */
    suspend fun insertRows(table: String, rows: JsonElement): JsonElement =
        send(HttpMethod.Post, "/rest/v1/$table", null, rows, prefer = "return=representation")

    suspend fun insert(table: String, rows: JsonElement): JsonElement = insertRows(table, rows)

    /** Sets [values] on the rows of [table] that [filter] (e.g. `id=eq.<id>`) selects. */
    suspend fun updateRows(table: String, filter: String, values: JsonObject): JsonElement =
        send(HttpMethod.Patch, "/rest/v1/$table", filter, values, prefer = "return=representation")

    suspend fun update(table: String, filter: String, values: JsonObject): JsonElement = updateRows(table, filter, values)

    /** Inserts [rows], or merges them into the rows that clash on [onConflict]. */
    suspend fun upsertRows(table: String, rows: JsonElement, onConflict: String? = null): JsonElement =
        send(
            HttpMethod.Post, "/rest/v1/$table", onConflict?.let { "on_conflict=$it" }, rows,
            prefer = "resolution=merge-duplicates,return=representation",
        )

    suspend fun upsert(table: String, rows: JsonElement, onConflict: String? = null): JsonElement =
        upsertRows(table, rows, onConflict)

    /** Deletes the rows of [table] that [filter] selects. */
    suspend fun deleteRows(table: String, filter: String): JsonElement =
        send(HttpMethod.Delete, "/rest/v1/$table", filter, null)

    suspend fun delete(table: String, filter: String): JsonElement = deleteRows(table, filter)

    /**
     * Posts [body] to the edge function [name] (kebab-case, e.g. `ai-chat`); a snake_case name is
     * an SQL function and goes to [callRpc].
     */
    suspend fun invokeFunction(name: String, body: JsonObject = EMPTY_JSON, readOnly: Boolean = false): JsonElement =
        if ('-' in name) send(HttpMethod.Post, "/functions/v1/$name", null, body) else callRpc(name, body, readOnly = readOnly)

    suspend fun callFunction(name: String, body: JsonObject = EMPTY_JSON): JsonElement = invokeFunction(name, body)

    suspend fun call(name: String, body: JsonObject = EMPTY_JSON): JsonElement = invokeFunction(name, body)

    private suspend fun send(
        method: HttpMethod,
        path: String,
        query: String?,
        body: JsonElement?,
        tolerant: Boolean = false,
        prefer: String? = null,
    ): JsonElement {
        val (status, text) = try {
            val token = supabase.auth.currentAccessTokenOrNull() ?: supabase.supabaseKey
            // Ktor sends the query as given; the ">" of PostgREST's JSON paths (data->>name) is
            // not a URI character, so it goes percent-encoded.
            val url = supabase.supabaseHttpUrl.trimEnd('/') + path + (query?.let { "?" + it.replace(">", "%3E") } ?: "")
            val response = supabase.httpClient.request(url) {
                this.method = method
                headers["apikey"] = supabase.supabaseKey
                headers["Authorization"] = "Bearer $token"
                prefer?.let { headers["Prefer"] = it }
                if (body != null) {
                    contentType(ContentType.Application.Json)
                    setBody(body.toString())
                }
            }
            response.status.value to response.bodyAsText()
        } catch (e: Throwable) {
            throw e.toAppException()
        }
        if (status >= 400) throw parseApiError(status, text)
        if (text.isBlank()) return JsonNull
        return try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            if (tolerant) JsonNull else throw e.toAppException()
        }
    }

    companion object {
        val json: Json = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = true }

        /** The same [Json] under the names its callers use. */
        val wireConfig: Json get() = json
        val lazyConfig: Json get() = json
        val channel: Json get() = json

        /** No arguments. */
        val EMPTY_JSON: JsonObject = JsonObject(emptyMap())
        val NO_PARAMS: JsonObject get() = EMPTY_JSON

        /** A JSON object from pairs; values may be strings, numbers, booleans, null or JSON. */
        fun buildJsonObject(vararg pairs: Pair<String, Any?>): JsonObject =
            JsonObject(pairs.associate { (key, value) -> key to toJson(value) })

        /** [buildJsonObject] under the names its callers use for RPC arguments and bodies. */
        fun params(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun jsonParams(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun paramsOf(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun rpcParams(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun args(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun jsonBody(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun build(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun buildParams(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)
        fun argsOf(vararg pairs: Pair<String, Any?>): JsonObject = buildJsonObject(*pairs)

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
