/*
 * Reads and writes the current user's skills through the app container. Adding saves a local row
 * and queues a server insert plus a score recompute in one batch. Removing syncs a delete and then
 * queues a recompute. Lookups go through server RPCs, and progress combines one progress row with
 * optional target roles.
 */
package app.nav.graph

import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import app.account.status.JsonFieldReader
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SkillRepository(private val client: AppContainer) {
    /** The container, as the skills screen reads the offline store through it. */
    val container: AppContainer get() = client

    private val selectColumns = RowKeys("id", "name", "updated_at")

    suspend fun addSkill(termId: String, name: String, category: String, level: Int) {
        val json = buildJsonObject {
            // The term id is used both as the row id and as term_id.
            put("id", termId)
            put("term_id", termId)
            put("name", name)
            put("category", category)
            // Clamped to the 1..4 range that SkillLevels labels, so 7 saves as 4 and 0 saves as 1.
            put("level", level.coerceIn(1, 4))
            put("is_top", false)
            put("wants_challenges", true)
            put("proven_level", 0)
            put("challenges_done", 0)
        }
        val link = buildJsonObject {
            // Throws SignedOutChatException when no user is signed in, before saveBatch runs, so
            // nothing is saved.
            put("user_id", client.authRepository.currentUserId() ?: throw SignedOutChatException())
            put("term_id", termId)
            put("level", level.coerceIn(1, 4))
            put("source", "user")
        }
        client.timerRepository.saveBatch(
            obj = json, collection = "user_skills", id = termId,
            items = arrayOf(
                OutboxSpec("insert", "user_skills", payload = link),
                OutboxSpec("rpc", "recompute_my_score", payload = SupabaseRestClient.EMPTY_JSON),
            ),
            keys = selectColumns,
        )
    }

    // The target roles are optional: a failed lookup leaves "roles" out.
    suspend fun loadProgress(): JsonObject = buildJsonObject {
        // Fetches at most one row for the current user. If there is none, "progress" is left out.
        val rows = JsonFieldReader.objectList(client.rest.select(
            "user_progress",
            "select=xp,weekly_streak,best_streak,badges&user_id=eq.${client.authRepository.currentUserId() ?: throw SignedOutChatException()}&limit=1",
        ))
        rows.firstOrNull()?.let { put("progress", it) }
        runCatching { client.rest.rpc("my_target_roles") }.getOrNull()?.let { put("roles", it) }
    }

    suspend fun removeSkill(termId: String) {
        // Deletes by term_id. The recompute is queued only after runSync returns, so a throw from
        // runSync skips it.
        client.timerRepository.runSync(OutboxSpec("delete", "user_skills", "term_id=eq.$termId"), "user_skills", termId)
        client.timerRepository.enqueueChange(
            OutboxSpec("rpc", "recompute_my_score", payload = SupabaseRestClient.EMPTY_JSON),
            null,
            null,
        )
    }

    suspend fun resolveSkill(name: String) = JsonFieldReader.firstObject(
        client.rest.rpc(
            "resolve_term",
            SupabaseRestClient.args("p_kind" to "skill", "p_name" to name.trim().take(60)),
        ),
    )

    suspend fun searchSkills(query: String): List<JsonObject> = JsonFieldReader.objectList(
        client.rest.rpc(
            "search_terms",
            SupabaseRestClient.args("p_kind" to "skill", "p_q" to query.take(80), "p_limit" to 8),
        ),
    )
}
