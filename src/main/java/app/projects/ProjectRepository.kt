/*
 * Keeps project rows in the container's timer store and queues matching server changes: each save
 * writes the merged row locally and adds outbox entries for the "projects" target, while
 * fetchProjects fills the local cache. Every save and fetch passes the same projectQuery keys.
 * Creating a project also queues an add_to_journey RPC and needs a signed-in user for the owner
 * id. resolveTerms stands apart and resolves names through the practice client's RPC.
 */
package app.projects

import app.ai.chat.SupabaseRestClient
import app.ai.chat.SignedOutChatException
import app.account.status.JsonFieldReader
import app.data.OutboxSpec
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class ProjectRepository(internal val c: AppContainer) {

    /**
     * Shared keys, with title as the title field and start_date as the sort field, given to every
     * saveBatch and fetchAndStore call.
     */
    private val projectQuery = app.data.RowKeys(
        title = "title", sort = "start_date",
    )

    /**
     * Maps skill names to their canonical names via `resolve_term`, keeping the
     * original name when the lookup fails or returns none. Names that differ only
     * in case collapse to the first one.
     */
    suspend fun resolveTerms(raw: List<String>): List<String> {
        val canonical = raw.map { term ->
            runCatching {
                val resolved = c.practice.callRpc(
                    "resolve_term",
                    SupabaseRestClient.jsonObjectOf("p_kind" to "skill", "p_name" to term),
                )
                JsonFieldReader.getString("name", JsonFieldReader.asObject(resolved)) ?: term
            }.getOrDefault(term)
        }
        val unique = ArrayList<String>()
        for (name in canonical) {
            // The check is linear per name and keeps the first spelling seen, so ["Kotlin",
            // "kotlin"] becomes ["Kotlin"].
            if (unique.none { it.equals(name, ignoreCase = true) }) unique.add(name)
        }
        return unique
    }

    /** Patches one project; `patch` must carry the project's `id`. */
    internal suspend fun updateProject(patch: JsonObject, params: JsonObject) {
        // A missing id, a JSON null, an empty string or the literal text "null" all end the chain
        // as null, and !! then throws before anything is saved; the local row stores patch merged
        // with params, but only params is sent to the server.
        val id = (patch["id"] as? JsonPrimitive)
            ?.takeUnless { it is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }!!
        // Stores the merged row and queues the update.
        c.timer.saveBatch(
            collection = "projects",
            id = id,
            obj = kotlinx.serialization.json.JsonObject(patch + params),
            items = arrayOf(OutboxSpec(kind = "update", target = "projects", payload = params, filter = "id=eq.$id")),
            keys = projectQuery,
        )
    }

    /** Fetches projects into the local cache. */
    internal suspend fun fetchProjects() {
        c.timer.fetchAndStore("projects", parentId = null, projectQuery, ProjectsFetchCoroutine(this))
    }

    /**
     * Creates a project when id is null and otherwise updates it, then returns the id that was
     * used.
     */
    @Throws(SignedOutChatException::class)
    internal suspend fun saveProject(id: String?, t: JsonObject?, params: JsonObject): String {
        val newId = id ?: c.timer.newId()
        // t is merged first, then params override it, and the id entry goes last so the row's id
        // is always newId.
        val row = kotlinx.serialization.json.JsonObject(
            (t ?: emptyMap()) + params + ("id" to kotlinx.serialization.json.JsonPrimitive(newId)),
        )
        // owner_id is read while the outbox array is built, so a signed-out user gets
        // SignedOutChatException before saveBatch runs and nothing is stored.
        if (id == null) {
            c.timer.saveBatch(
                collection = "projects",
                id = newId,
                obj = row,
                items = arrayOf(
                OutboxSpec(kind = "insert", target = "projects", payload = kotlinx.serialization.json.JsonObject(params + mapOf(
                        "id" to kotlinx.serialization.json.JsonPrimitive(newId),
                        "owner_id" to kotlinx.serialization.json.JsonPrimitive(c.sessionManager.currentUserId()
                            ?: throw app.ai.chat.SignedOutChatException()),
                    ))),
                // Adds the new project to the journey.
                OutboxSpec(
                        kind = "rpc", target = "add_to_journey",
                        payload = SupabaseRestClient.jsonObjectOf(
                            "p_source_type" to "project",
                            "p_source_id" to newId,
                            "p_date" to null,
                            "p_kind" to "project",
                            "p_required" to false,
                            "p_journey" to null,
                        ),
                    ),
            ),
                keys = projectQuery,
            )
        } else c.timer.saveBatch(
            collection = "projects",
            id = newId,
            obj = row,
            items = arrayOf(OutboxSpec(kind = "update", target = "projects", payload = params, filter = "id=eq.$newId")),
            keys = projectQuery,
        )
        // Callers learn the generated id here when they passed null.
        return newId
    }

    /** Deletes one project: its local row is marked deleted and the delete is queued for the server. */
    internal suspend fun deleteProject(id: String) {
        c.timer.runSync(OutboxSpec(kind = "delete", target = "projects", filter = "id=eq.$id"), "projects", id)
    }
}
