/*
 * Calls the "my_contacts" RPC through the container's REST client with an empty JSON body.
 */
package app.contacts2

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.contacts.ContactsRepository

internal suspend fun ContactsRepository.listContacts() =
    container.restClient().callRpc(
        "my_contacts",
        SupabaseRestClient.EMPTY_JSON,
    )
