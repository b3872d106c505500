package alumni.ui

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The alumni actions (connect, opt in and out) take the campus RPCs under this name: [CampusApi]. */
typealias AlumniApi = CampusApi

/** The REST client the alumni actions call their RPCs through. */
fun AppContainer.rpc(): SupabaseRestClient = practiceRepository

/** Calls the SQL function [fn] with [params]. */
suspend fun SupabaseRestClient.call(fn: String, params: JsonObject): JsonElement = callRpc(fn, params)

/** [SupabaseRestClient.callRpc] with no parameters, as the alumni fetches call it: a read, tried once more on a dropped connection; [expectMap] asks for the decoded answer, which callRpc always gives. */
suspend fun SupabaseRestClient.callRpc(fn: String, expectMap: Boolean): JsonElement = callRpc(fn, readOnly = true)
