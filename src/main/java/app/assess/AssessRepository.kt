package app.assess

import app.ai.chat.SupabaseRestClient
import app.di.AppContainer
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.assess.AssessRow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The candidate's side of an organisation's assessment invite, over the stand-in's RPCs: the
 * invites (my_assessments), opening one (assess_start), its answers (assess_save_answers) and
 * submitting it (assess_submit). Only the members the joined screens call.
 */
class AssessRepository(val client: AppContainer) {
    private val rest get() = client.restClient()

    suspend fun list(): List<AssessRow> =
        rest.json.decodeFromJsonElement(ListSerializer(AssessRow.serializer()), rest.callRpc("my_assessments"))

    /** The invite's questions, with the answers already saved; a refused start throws its error code. */
    suspend fun start(inviteCode: String): List<AssessQuestion> {
        val r = rest.callRpc("assess_start", SupabaseRestClient.jsonParams("p_invite" to inviteCode)).jsonObject
        if (r["ok"]?.jsonPrimitive?.content != "true") throw IllegalStateException(r["error"]?.jsonPrimitive?.content ?: "error")
        return rest.json.decodeFromJsonElement(ListSerializer(AssessQuestion.serializer()), r["questions"] ?: JsonArray(emptyList()))
    }

    /** Saves [batch] (item id to answer) on the started invite. */
    suspend fun saveAnswers(inviteCode: String, batch: Map<String, JsonObject>) {
        val answers = JsonArray(batch.map { (item, answer) -> buildJsonObject { put("item_id", kotlinx.serialization.json.JsonPrimitive(item)); put("answer", answer) } })
        rest.callRpc("assess_save_answers", SupabaseRestClient.jsonParams("p_invite" to inviteCode, "p_answers" to answers))
    }

    /** Closes the invite; the server's state, "submitted" once it is in. */
    suspend fun submit(inviteCode: String): String? =
        rest.callRpc("assess_submit", SupabaseRestClient.jsonParams("p_invite" to inviteCode)).jsonObject["state"]?.jsonPrimitive?.content

    /** The invite a shared link's token stands for. */
    suspend fun resolveToken(token: String): String =
        rest.callRpc("assess_resolve_token", SupabaseRestClient.jsonParams("p_token" to token)).jsonPrimitive.content
}
