/*
 * Runs the ID-card check as a produceState producer. It calls the "verify_id_card" RPC with the
 * upper-cased card number and the token, then publishes a pair holding either the parsed object or
 * a mapped error.
 */
package app.identity

import androidx.compose.runtime.ProduceStateScope
import app.ai.chat.ChatException
import app.account.status.JsonFieldReader
import app.ai.chat.NetworkChatException
import app.ai.chat.SupabaseRestClient
import app.ai.chat.toAppException
import app.data.remote.AppContainer
import java.util.Locale
import kotlinx.serialization.json.JsonObject

object CardVerifier {
    public suspend fun ProduceStateScope<Pair<JsonObject?, ChatException?>>.verify(
        enabled: Boolean,
        container: AppContainer,
        cardNo: String,
        token: String,
    ) {
        // When disabled, the RPC is skipped and the state reports a NetworkChatException instead
        // of staying unset.
        if (!enabled) {
            value = Pair(null, NetworkChatException(null))
            return
        }
        // Exceptions from the RPC or the parsing step are caught and converted by toAppException,
        // so failures land in the pair's second element rather than propagating. Locale.ROOT keeps
        // the upper-casing independent of the device language.
        value = runCatching {
            val element = container.restClient.rpc(
                "verify_id_card",
                SupabaseRestClient.jsonOf(
                    "p_card_no" to cardNo.uppercase(Locale.ROOT),
                    "p_token" to token,
                ),
            )
            JsonFieldReader.asObject(element)
        }.fold(
            { obj -> Pair(obj, null) },
            { error -> Pair(null, ChatException.toAppException(error)) }
        )
    }
}
