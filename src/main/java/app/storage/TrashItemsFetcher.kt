/*
 * Loads up to 200 rows from the trash_items table through the repository's REST client. It keeps
 * only rows that are owned by the signed-in user and are in the trashed state, with the most
 * recently trashed first. Callers invoke it directly as a suspend function object, and it throws
 * SignedOutChatException before sending any request when there is no current user id.
 */
package app.storage

import app.ai.chat.SignedOutChatException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlin.coroutines.Continuation

private const val TRASH_SELECT =
    "select=id,item_type,item_id,title,size_bytes,state,trashed_at,expires_at"

class TrashItemsFetcher(
    private val repository: TrashRepository
) : suspend () -> JsonElement {
    /** The form StorageQueryFactory (Java) builds it in. */
    constructor(repository: TrashRepository, continuation: Continuation<*>?) : this(repository)

    override suspend operator fun invoke(): JsonArray {
        val userId = repository.client.sessionTokens.currentUserId() ?: throw SignedOutChatException()
        return repository.client.rest().selectRows(
            path = "trash_items",
            query = "$TRASH_SELECT&owner_id=eq.$userId&state=eq.trashed" +
                "&order=trashed_at.desc&limit=200"
        )
    }
}
