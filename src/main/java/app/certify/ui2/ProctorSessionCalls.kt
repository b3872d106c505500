package app.certify.ui2

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Calls the RPC [fn] with [params] (ProctorSession's send to cert_signal). */
suspend fun SupabaseRestClient.post(fn: String, params: JsonObject): JsonElement = callRpc(fn, params)

/** The signal kinds the server knows ([ProctorSession]'s SIGNAL_TYPES), under the name EventMapper reads. */
val ProctorSession.Companion.knownKinds: Set<String> get() = SIGNAL_TYPES
