package app.account2

import app.ai.chat.NetworkChatException
import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.core.model.AccountDeletion
import com.fenlelix.onecareer.core.model.Enforcement

/**
 * Member-initiated request / appeal RPCs on [SupabaseRestClient] for account deletion and
 * enforcement.
 */
class AccountRequests(val rest: SupabaseRestClient) {

    /** Submits an enforcement appeal for [id]. */
    suspend fun appealEnforcement(id: String, reason: String) {
        rest.rpc("enforcement_appeal", SupabaseRestClient.params("p_id" to id, "p_reason" to reason))
    }

    /** The member's account-deletion state; network errors propagate, other failures give an empty one. */
    suspend fun myAccountDeletion(): AccountDeletion =
        runCatching {
            val json = rest.json
            val element = rest.rpc("my_account_deletion", SupabaseRestClient.NO_PARAMS, true)
            json.decodeFromJsonElement(AccountDeletion.serializer(), element)
        }.getOrElse { e ->
            if (e is NetworkChatException) throw e
            // Any failure other than NetworkChatException, such as a decode error, lands here, so
            // callers get a default state they cannot tell apart from a member with no deletion
            // request.
            AccountDeletion()
        }

    /** The member's enforcement state; network errors propagate, other failures give an empty one. */
    suspend fun myEnforcement(): Enforcement =
        runCatching {
            val json = rest.json
            val element = rest.rpc("my_enforcement", SupabaseRestClient.NO_PARAMS, true)
            json.decodeFromJsonElement(Enforcement.serializer(), element)
        }.getOrElse { e ->
            if (e is NetworkChatException) throw e
            // As above, non-network failures give a default Enforcement rather than an error.
            Enforcement()
        }

    /** Account-deletion request. A blank or missing reason is sent as `null`. */
    suspend fun requestAccountDeletion(
        confirm: String,
        reason: String?,
    ) {
        rest.rpc(
            "request_account_deletion",
            SupabaseRestClient.params(
                "p_confirm" to confirm,
                "p_reason" to reason?.takeIf { it.isNotBlank() },
            ),
        )
    }
}
