/*
 * Talks to the backend for the chat assistant. askQuestion posts a question with page context to
 * the ai-chat function and decodes the answer, loadHistory fetches a session's past messages
 * through an RPC, and createActivity turns a suggested action into a task. All three share the
 * injected REST client and its parser and keep no state of their own, so they can be called in any
 * order.
 */
package app.account2

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.core.model.ChatAnswer
import com.fenlelix.onecareer.core.model.ChatMessage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The assistant itself runs behind the ai-chat function; the client only builds the
// request, posts it, and decodes the returned answer for the UI.
internal class ChatRepository(private val restClient: SupabaseRestClient) {

    suspend fun askQuestion(question: String, sessionId: String?, context: AskContext, language: String?): ChatAnswer {
        val input = buildJsonObject {
            put("question", question)
            // Optional values are left out of the object entirely rather than sent as JSON null,
            // and visible_modules is also omitted when the list is empty.
            if (sessionId != null) put("session_id", sessionId)
            put("page", context.page)
            put("route", context.route)
            if (context.context != null) put("context", context.context)
            if (context.contextType != null) put("context_type", context.contextType)
            if (context.contextId != null) put("context_id", context.contextId)
            if (language != null) put("language", language)
            if (context.visibleModules.isNotEmpty()) {
                put("visible_modules", JsonArray(context.visibleModules.map { JsonPrimitive(it) }))
            }
        }
        // The function expects the whole request nested under a single input key, and an exception
        // from this call is not caught here.
        val data = restClient.invokeFunction("ai-chat", buildJsonObject { put("input", input) })
        return restClient.parser.decodeFromJsonElement(ChatAnswer.serializer(), data)
    }

    suspend fun loadHistory(sessionId: String): List<ChatMessage> {
        // Any failure of the call, or a result that is not a JSON object, yields an empty history
        // instead of an error.
        val data = runCatching {
            restClient.callRpc("ai_chat_history", SupabaseRestClient.buildJsonObject("p_session" to sessionId), true)
        }.getOrNull() as? JsonObject
        val messages = (data?.get("messages") as? JsonArray) ?: return emptyList()
        // Messages that fail to decode are dropped one by one, and system-role messages are
        // removed from the returned list.
        return messages.mapNotNull {
            runCatching { restClient.parser.decodeFromJsonElement(ChatMessage.serializer(), it) }.getOrNull()
        }.filter { it.role != "system" }
    }

    suspend fun createActivity(action: ChatAction) {
        // Actions of type open create nothing. Every other type becomes a task whose title falls
        // back to the label, with add_to_journey true only for that exact type.
        if (action.type == "open") return
        val payload = SupabaseRestClient.buildJsonObject("p" to buildMap<String, Any?> {
            put("kind", "task")
            put("title", action.title ?: action.label)
            put("due_date", action.dueDate)
            put("source_type", "ai_chat")
            put("add_to_journey", action.type == "add_to_journey")
            put("priority", 3)
        })
        restClient.callRpc("create_activity", payload)
    }
}
