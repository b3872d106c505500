/*
 * Calls the integrity_decide remote function on each invoke, passing the six stored values as
 * named p_ parameters, and returns the response as a JSON object. Because it is a suspend function
 * type, it can be handed to any code that expects a suspending producer with no arguments.
 */
package app.ui

import app.ai.chat.SupabaseRestClient
import app.ipc.aidl.asJsonObject
import kotlinx.serialization.json.JsonObject

class IntegrityDecideContinuation(
    private val api: OrgApi,
    private val kind: String,
    private val id: String,
    private val eventRef: String,
    private val decision: String,
    private val note: String?,
) : suspend () -> JsonObject {
    override suspend fun invoke(): JsonObject {
        val result = api.rest.invokeFunction(
            "integrity_decide",
            SupabaseRestClient.jsonBody(
                "p_kind" to kind,
                "p_id" to id,
                "p_event_ref" to eventRef,
                "p_decision" to decision,
                // a blank note is sent as null
                "p_note" to note?.trim()?.takeIf { !it.isBlank() },
            ),
        )
        return asJsonObject(result)
    }
}
