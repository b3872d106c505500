/*
 * Runs as a suspend lambda that takes the session's user id and returns the raw JSON rows of the
 * projects table.
 */
package app.projects

import app.ai.chat.SignedOutChatException
import kotlinx.serialization.json.JsonElement

// Fetches the signed-in owner's projects, featured ones first.
class ProjectsFetchCoroutine(
    val host: ProjectRepository,
) : suspend () -> JsonElement {

    override suspend fun invoke(): JsonElement {
        val supabase = host.c.rest
        // With no current user id it throws SignedOutChatException before any request is made.
        val ownerId = host.c.sessionManager.currentUserId() ?: throw SignedOutChatException()
        // The order is featured descending, then sort_order, then newest start_date with nulls
        // last, then id as a tiebreak. At most 200 rows are returned.
        val query = "select=*&owner_id=eq.$ownerId&order=featured.desc,sort_order,start_date.desc.nullslast,id&limit=200"
        return supabase.selectRows("projects", query)
    }
}
