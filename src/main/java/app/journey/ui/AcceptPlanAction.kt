/*
 * Accepts a plan through the repository's REST client in one of two ways. With no keys it sets the
 * journey row's status to plan_reviewed. With keys it calls the journey_accept_plan RPC with the
 * plan id, version and keys.
 */
package app.journey.ui

import app.ai.chat.RestClient
import com.fenlelix.onecareer.feature.journey.PlanInfo
import kotlinx.serialization.json.buildJsonObject

/** Accepts a plan: marks the whole journey reviewed when no keys are given, otherwise accepts only the given keys. */
private class AcceptPlanAction(
    private val vm: JourneyViewModel,
    private val planId: String,
    private val planInfo: PlanInfo,
    private val keys: List<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(vm.repository) {
            val version = planInfo.version
            // Empty keys stand for the whole plan, so the version is read but not sent on this
            // path.
            if (keys.isEmpty()) {
                rest.updateRows(
                    "journeys",
                    KeyFormat.join("id=eq.", planId),
                    buildJsonObject { put("status", JsonValues.string("plan_reviewed")) },
                )
            } else {
                rest.callRpc(
                    "journey_accept_plan",
                    RestClient.jsonOf(
                        "p_id" to planId,
                        "p_version" to version,
                        "p_keys" to keys,
                    ),
                )
            }
        }
    }
}
