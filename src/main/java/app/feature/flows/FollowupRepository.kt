/*
 * Reads due follow-ups, follow-up statistics and the signed-in user's name through the RPC holder,
 * and records follow-up outcomes through the profile repository. Rows are mapped field by field
 * with defaults, so missing keys don't stop parsing. fetchFullName and fetchStats turn failures
 * into empty or zero results, while fetchFollowups and markFollowup let exceptions reach the
 * caller.
 */
package app.feature.flows

import app.data.ProfileRepository
import app.di.AppContainer
import app.holder.TaggedHolder
import app.util.JsonFields
import feature.applications.ui.FollowupDue
import feature.applications.ui.FollowupStats
import kotlinx.serialization.json.JsonObject

/**
 * Data access for the follow-ups screen.
 */
class FollowupRepository(val c: AppContainer) {
    /**
     * FollowupsLoader calls reset on this holder before each load.
     */
    val api = TaggedHolder(c)

    suspend fun fetchFollowups(): List<FollowupDue> {
        val followupsArray = JsonFields.array(api.callRpcWithDefaults("followups_due"))
        // Missing fields fall back to defaults; for example, a row holding only company "X" gives
        // id "", role "", sinceDays 0, step 1 and action "follow_up".
        return followupsArray.map { r ->
            FollowupDue(
                id = JsonFields.string("id", r).orEmpty(), company = JsonFields.string("company", r).orEmpty(),
                role = JsonFields.string("role", r).orEmpty(), sinceDays = JsonFields.int("since_days", r) ?: 0,
                step = JsonFields.int("step", r) ?: 1, action = JsonFields.string("action", r) ?: "follow_up",
            )
        }
    }

    /** Records one explicit follow-up outcome for an application. */
    suspend fun markFollowup(action: String, appId: String) {
        // Any other action name throws IllegalArgumentException before the RPC is made.
        require(action in listOf("mark_followup_sent", "mark_application_ghosted", "mark_application_responded"))
        c.getProfileRepository().rpc(action, ProfileRepository.params("p_app" to appId))
    }

    /** The signed-in user's full name; empty when there is no user or on failure. */
    suspend fun fetchFullName(): String = try {
        val uid = c.sessionRepository.userId()
        if (uid == null) {
            ""
        } else {
            // Asks for at most one profile row by id; with no row the name is empty.
            val row = JsonFields.array(api.selectRpc("profiles", "select=full_name&id=eq.$uid&limit=1")).firstOrNull()
            row?.let { JsonFields.string("full_name", it) }.orEmpty()
        }
    } catch (ex: Throwable) {
        ""
    }

    /** Follow-up statistics; counts fall back to zero when the stats can't be read. */
    suspend fun fetchStats(): FollowupStats {
        val stats = try {
            // A result that isn't a JSON object is handled the same way as a failed call.
            api.callRpcWithDefaults("my_followup_stats") as? JsonObject
        } catch (ex: Throwable) {
            null
        }
        // The four counts default to 0, but responseRate and medianDays stay null when missing, so
        // an unknown value stays distinct from zero.
        return FollowupStats(
            applied = stats?.let { JsonFields.int("applied", it) } ?: 0,
            responded = stats?.let { JsonFields.int("responded", it) } ?: 0,
            ghosted = stats?.let { JsonFields.int("ghosted", it) } ?: 0,
            followups = stats?.let { JsonFields.int("followups", it) } ?: 0,
            responseRate = stats?.let { JsonFields.int("response_rate", it) },
            medianDays = stats?.let { JsonFields.int("median_days_to_reply", it) },
        )
    }
}
