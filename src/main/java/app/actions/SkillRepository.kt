/*
 * Reads and writes the signed-in user's skills and score data through the app container. Reads go
 * through `c.profile`. Writes go through `c.contentGateway`, each carrying one or more outbox
 * records. Both add and remove queue a `recompute_my_score` call after the skill change. Calls
 * that need the user id throw `MissingTokenException` before sending anything when there is no
 * session user.
 */
package app.actions

import app.di.AppContainer
import app.json.JsonObjectBuilder
import app.me.JsonFields.asObject
import app.me.JsonFields.asObjectList
import app.net.MissingTokenException
import app.net.RestClient
import continuation.OutboxSpec
import continuation.RowKeys
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class SkillRepository(val c: AppContainer) {

    /**
     * Column set passed with every skill mutation from `addSkill`.
     */
    private val skillColumns = RowKeys("id", "name", "updated_at")

    suspend fun loadProgressAndRoles(): JsonObject {
        // A missing user id throws here and is not caught, so the whole load fails. Only the first
        // progress row is used.
        suspend fun progress() = c.profile.select("user_progress",
            "select=xp,weekly_streak,best_streak,badges&user_id=eq.${c.session.userId() ?: throw MissingTokenException()}&limit=1")
            .firstOrNull()
        // Any failure while fetching roles becomes null, so the roles key is simply left out.
        suspend fun roles() = try { c.profile.query("my_target_roles", single = true) } catch (e: Throwable) { null }
        // Progress is fetched first, then roles, one after the other.
        val p = progress(); val r = roles()
        // Only the keys that were found are present. If roles fail, for example, the result is
        // `{"progress": …}` alone.
        return buildJsonObject {
            if (p != null) put("progress", p)
            if (r != null) put("roles", r)
        }
    }

    /**
     * Queues a delete keyed by the term id with the filter `term_id=eq.<id>`, then a separate
     * score-recompute call that has no table or key.
     */
    suspend fun removeSkill(termId: String) {
        c.contentGateway.deleteRow(
            table = "user_skills",
            key = termId,
            outboxRecord = OutboxSpec(
                op = "delete",
                table = "user_skills",
                key = "term_id=eq.$termId",
            ),
        )

        // Score recompute
        c.contentGateway.dispatch(
            table = null,
            key = null,
            outboxRecord = OutboxSpec(
                op = "rpc",
                table = "recompute_my_score",
                payload = RestClient.NO_ARGS,
            ),
        )
    }

    suspend fun resolveTerm(name: String): JsonObject? {
        // The name is trimmed and then cut to 60 characters, so a 75-character name sends only its
        // first 60.
        val result = c.profile.query("resolve_term", RestClient.args("p_kind" to "skill", "p_name" to name.trim().take(60)))
        return result.asObject()
    }

    suspend fun searchTerms(query: String): List<JsonObject> {
        // The query is cut to 80 characters without trimming, and at most 8 matches are requested.
        val result = c.profile.query("search_terms", RestClient.args("p_kind" to "skill", "p_q" to query.take(80), "p_limit" to 8))
        return result.asObjectList()
    }

    suspend fun addSkill(termId: String, name: String, category: String, level: Int) {
        // Local preview row. Both `id` and `term_id` hold the term id, and progress fields start
        // at zero.
        val prev = JsonObjectBuilder().apply {
            string("id", termId); string("term_id", termId); string("name", name); string("category", category)
            // Level is clamped to 1..4, so 7 becomes 4 and 0 becomes 1. The same clamp applies to
            // the insert payload.
            number("level", level.coerceIn(1, 4)); boolean("is_top", false); boolean("wants_challenges", true)
            number("proven_level", 0); number("challenges_done", 0)
        }.build()
        val total = JsonObjectBuilder().apply {
            // With no session user this throws before `mutate`, so nothing is previewed or queued.
            string("user_id", c.session.userId() ?: throw MissingTokenException())
            string("term_id", termId)
            number("level", level.coerceIn(1, 4)); string("source", "user")
        }.build()
        // Two records are queued in order: the insert first, then the score recompute.
        c.contentGateway.mutate(
            table = "user_skills",
            id = termId,
            previewPayload = prev,
            outboxRecords = arrayOf(
                OutboxSpec(op = "insert", table = "user_skills", payload = total),
                OutboxSpec(op = "rpc", table = "recompute_my_score", payload = RestClient.NO_ARGS),
            ),
            columns = skillColumns,
        )
    }
}
