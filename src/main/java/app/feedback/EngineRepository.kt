package app.feedback

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The trust and grade jobs take their repository under this name: the one [SuspendCallRunner]. */
typealias EngineRepository = SuspendCallRunner

/** The REST client the trust and grade calls go through. */
fun AppContainer.client(): SupabaseRestClient = practiceRepository

/** [SupabaseRestClient.callRpc] as the trust jobs call it: [expectResult] reads one row as the answer. */
suspend fun SupabaseRestClient.rpc(fn: String, params: JsonObject = SupabaseRestClient.EMPTY_JSON, expectResult: Boolean): JsonElement =
    callRpc(fn, params, single = expectResult)
