/*
 * Records a decision on a journey plan through the REST client, either as a plain status update or
 * as one database function call.
 */
package app.journey.ui2

import app.ai.chat.SupabaseRestClient as DbClient
import com.fenlelix.onecareer.feature.journey.JourneyDataSource as JourneyRepository
import com.fenlelix.onecareer.feature.journey.PlanInfo
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

suspend fun acceptPlanCoroutine(
  repository: JourneyRepository, planId: String, info: PlanInfo, keys: List<String>,
) {
  // The version is passed only to journey_accept_plan; the empty-keys update ignores it.
  val version = info.version
  if (keys.isEmpty()) {
    // No keys to accept: only mark the plan as reviewed.
    repository.rest.update("journeys", "id=eq.$planId", buildJsonObject {
      put("status", JsonPrimitive("plan_reviewed"))
    })
  } else repository.rest.rpc("journey_accept_plan", DbClient.jsonOf(
    "p_id" to planId, "p_version" to version, "p_keys" to keys,
  ))
}
