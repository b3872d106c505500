package app.contacts2

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.contacts.ContactsRepository

/**
 * The RPC takes no arguments, but an empty JSON body is still sent.
 */
internal suspend fun ContactsRepository.listContacts() =
    client.restClient().callRpc(
        function = "my_contacts",
        body = SupabaseRestClient.EMPTY_JSON,
        authenticated = true,
    )
