package app.calls

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.calls.CallResult
import com.fenlelix.onecareer.feature.calls.CallRow
import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray

/**
 * Thin Supabase wrappers for the call flow: the `call_*` RPCs, `calls` row
 * lookups and decoding of Realtime changes to a `calls` row.
 */
internal class CallsApi(private val rest: SupabaseRestClient) {

    /**
     * Every RPC result below is decoded with this client's Json, so it follows the same decoding
     * rules as the rest of the client.
     */
    private val json = rest.json

    suspend fun startCall(
        calleeId: String,
        applicationId: String,
        scheduledAt: String?,
        note: String?,
    ): CallResult {
        val body = params(
            "p_callee" to calleeId, "p_application" to applicationId,
            "p_scheduled_at" to scheduledAt, "p_note" to note,
        )
        val r = rest.callRpc("call_start", body)
        // Errors from the RPC call or from decoding propagate to the caller. A result that doesn't
        // match CallResult throws.
        return json.decodeFromJsonElement(CallResult.serializer(), r)
    }

    suspend fun ringCall(callId: String): CallResult {
        val body = params("p_call" to callId)
        return json.decodeFromJsonElement(CallResult.serializer(), rest.callRpc("call_ring", body))
    }

    suspend fun acceptCall(callId: String, accept: Boolean): CallResult {
        val body = params("p_call" to callId, "p_accept" to accept)
        return json.decodeFromJsonElement(CallResult.serializer(), rest.callRpc("call_answer", body))
    }

    suspend fun endCall(callId: String): CallResult {
        val body = params("p_call" to callId)
        return json.decodeFromJsonElement(CallResult.serializer(), rest.callRpc("call_end", body))
    }

    /** Reports an unanswered call as timed out. */
    suspend fun timeoutCall(callId: String): CallResult {
        val body = params("p_call" to callId)
        return json.decodeFromJsonElement(CallResult.serializer(), rest.callRpc("call_timeout", body))
    }

    /** Most recent still-ringing call for a callee. */
    suspend fun fetchRingingCall(calleeId: String): CallRow? {
        // Ordering newest first with limit=1 means older rows still marked ringing for this callee
        // are ignored.
        val q = "select=*&callee_id=eq.$calleeId&status=eq.ringing&order=created_at.desc&limit=1"
        return json.decodeFromJsonElement(ListSerializer(CallRow.serializer()), rest.selectRows("calls", q))
            .firstOrNull()
    }

    suspend fun fetchCall(callId: String): CallRow? {
        // The id is inserted into the filter unescaped. No matching row gives null.
        val rows = rest.selectRows("calls", "select=*&id=eq.$callId&limit=1")
        return json.decodeFromJsonElement(ListSerializer(CallRow.serializer()), rows).firstOrNull()
    }

    /** Best-effort display name of a profile; null when the lookup fails or has no name. */
    suspend fun getCallerName(callerId: String): String? {
        val q = "select=full_name&id=eq.$callerId&limit=1"
        // Any failure of the lookup, or an empty result, yields null rather than an exception.
        val first = runCatching { rest.selectRows("profiles", q).jsonArray.firstOrNull() }.getOrNull() ?: return null
        val obj = first as? JsonObject ?: return null
        // If full_name is not a JSON primitive, for example an object or array, the result is
        // null.
        return (obj["full_name"] as? JsonPrimitive)?.contentOrNull
    }

    /** Recent calls of the current user. */
    suspend fun fetchMyCalls(limit: Int): List<CallHistory> {
        val body = params("p_limit" to limit)
        // Decoding throws unless the RPC result is a JSON array of CallHistory objects.
        return json.decodeFromJsonElement(
            ListSerializer(CallHistory.serializer()),
            rest.callRpc("my_calls", body, single = true),
        )
    }

    /** Decodes the `calls` row of a Realtime insert or update; null for other actions or bad records. */
    fun rowFrom(action: PostgresAction): CallRow? = runCatching {
        // Deletes and other actions give null. A record that fails to decode also gives null, so
        // callers cannot tell the two apart.
        when (action) {
            is PostgresAction.Insert -> json.decodeFromJsonElement(CallRow.serializer(), action.record)
            is PostgresAction.Update -> json.decodeFromJsonElement(CallRow.serializer(), action.record)
            else -> null
        }
    }.getOrNull()

    companion object {
        /** RPC argument object built from name/value pairs. */
        fun params(vararg pairs: Pair<String, Any?>): JsonObject =
            SupabaseRestClient.jsonObjectOf(*pairs)
    }
}
