package remote

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonObject

/** The REST client's failures (app.remote, app.ai.chat) under the names the resume repository imports. */
typealias ApiException = app.remote.ApiException
typealias MissingTokenException = app.ai.chat.SignedOutChatException

/** The REST client's argument builder under the resume repository's name. */
object RestClient {
    fun buildJson(vararg pairs: Pair<String, Any?>): JsonObject = SupabaseRestClient.buildJsonObject(*pairs)
}
