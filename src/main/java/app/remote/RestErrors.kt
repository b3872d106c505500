package app.remote

import app.ai.chat.ChatException
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.ai.chat.toAppException
import kotlinx.serialization.json.JsonObject

/** The REST client under the offer repository's name: its argument builder. */
object RestClient {
    fun buildJsonArgs(vararg pairs: Pair<String, Any?>): JsonObject = SupabaseRestClient.buildJsonObject(*pairs)
}

/** A failure with the text for the user and its code. */
class ApiException(message: String?, code: String?) : ChatException(message, code, null)

/** The signed-out failure, under the name the offer repository tests for. */
typealias AuthApiException = SignedOutChatException

/** A reply that is missing what the call needs. */
class MalformedResponseException : ChatException(null, "malformed_response", null)

/** Maps any failure to the app's [ChatException]. */
object ErrorMapper {
    fun map(thrown: Throwable): ChatException = thrown.toAppException()
}
