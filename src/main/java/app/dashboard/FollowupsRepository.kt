/*
 * Reads follow-up data through the client's RPC and select calls, and records follow-up outcomes
 * through a separate RPC. FollowupsLoader calls api.prepare() and then fetchFollowups, fetchStats
 * and fetchUserName in that order. Missing fields get defaults. fetchUserName and the stats RPC
 * call are guarded against failure, while fetchFollowups has no guard, so its failures reach the
 * loader's error state.
 */
package app.dashboard

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import app.draw.DrawContext
import alumni.ui2.JsonFields
import applications.ui.FollowupDue
import applications.ui.FollowupStats
import kotlinx.serialization.json.JsonObject

/** Loads the follow-up items, the user's follow-up stats and name, and records what was done about a follow-up. */
class FollowupsRepository(val client: AppContainer) {

    val api = DrawContext(client)

    /**
     * Each row gets defaults for missing fields: empty text for id, company and role, 0 for
     * since_days, step 1, and action "follow_up". For example, a row holding only company becomes
     * step 1, sinceDays 0.
     */
    suspend fun fetchFollowups(): List<FollowupDue> = JsonFields.toObjectList(
        api.rpc("followups_due"),
    ).map { r ->
        FollowupDue(
            id = JsonFields.getStringOrNull("id", r).orEmpty(),
            company = JsonFields.getStringOrNull("company", r).orEmpty(),
            role = JsonFields.getStringOrNull("role", r).orEmpty(),
            sinceDays = JsonFields.getInt("since_days", r) ?: 0,
            step = JsonFields.getInt("step", r) ?: 1,
            action = JsonFields.getStringOrNull("action", r) ?: "follow_up",
        )
    }

    /** Records a follow-up through the [action] RPC (sent, ghosted or responded) for [application]. */
    suspend fun markFollowup(action: String, application: String) {
        // Only these three RPC names pass; any other action throws IllegalArgumentException before
        // a request is sent.
        require(action in setOf(
            "mark_followup_sent",
            "mark_application_ghosted",
            "mark_application_responded",
        ))
        // The application id is the only argument, sent as p_app; this call goes through
        // practiceRepository, not api.
        client.practiceRepository.callRpc(action, SupabaseRestClient.buildJsonObject("p_app" to application))
    }

    suspend fun fetchUserName(): String {
        // Any failure in the session lookup or the query gives an empty name instead of an error.
        return runCatching {
            val uid = client.sessionManager.currentUserId() ?: return@runCatching ""
            // Asks only for full_name of at most one profiles row matching the user id.
            val rows = JsonFields.toObjectList(api.select("profiles", "select=full_name&id=eq.$uid&limit=1"))
            rows.firstOrNull()?.let { JsonFields.getStringOrNull("full_name", it) }.orEmpty()
        }.getOrDefault("")
    }

    suspend fun fetchStats(): FollowupStats {
        // If the RPC fails or its result is not a JSON object, r is null, so every count becomes 0
        // while responseRate and medianDays stay null.
        val r = runCatching { api.rpc("my_followup_stats") as? JsonObject }.getOrNull()
        return FollowupStats(
            applied = r?.let { JsonFields.getInt("applied", it) } ?: 0,
            responded = r?.let { JsonFields.getInt("responded", it) } ?: 0,
            ghosted = r?.let { JsonFields.getInt("ghosted", it) } ?: 0,
            followups = r?.let { JsonFields.getInt("followups", it) } ?: 0,
            responseRate = r?.let { JsonFields.getInt("response_rate", it) },
            medianDays = r?.let { JsonFields.getInt("median_days_to_reply", it) },
        )
    }

}
