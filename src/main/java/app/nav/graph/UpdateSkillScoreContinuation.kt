/*
 * Saves skill changes locally and queues two outbox operations in order: an update of the
 * user_skills row, then a recompute_my_score call.
 */
package app.nav.graph

import app.account.status.JsonCodec
import app.ai.chat.SupabaseRestClient
import app.data.LocalRecord
import app.data.OutboxSpec
import kotlinx.serialization.json.JsonObject

internal suspend fun updateSkillScoreContinuation(repo: SkillRepository,  existing:LocalRecord, changes: JsonObject) {
    val skill = existing.value as JsonObject
    // The key is term_id, falling back to id. The stored copy puts changes over the existing
    // fields, so the changed keys win.
    val key = JsonCodec.getString("term_id", skill) ?: JsonCodec.getString("id", skill)!!
    repo.container.store().saveBatch(
        table = "user_skills",
        rowId = key,
        existing = JsonObject(skill + changes),
        ops = arrayOf(
            OutboxSpec(  action = "update", table = "user_skills", key = "term_id=eq.$key", body = changes),
            OutboxSpec( action = "rpc", table = "recompute_my_score", body = SupabaseRestClient.EMPTY_JSON )
        ), selectColumns = repo.selectColumns
    )
}
