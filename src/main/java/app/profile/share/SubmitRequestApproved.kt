/*
 * Sends an approving response through the repository, wrapping the CandidateRespondContactRequest
 * in runSafely.
 */
package app.profile.share

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Responds with `true` to the request whose "id" is in [profile]. */
class SubmitRequestApproved(private val repository: ScenarioListContinuation, private val profile: JsonObject?) {

    suspend fun submit(): Any? {
        // A null profile or an absent, empty or "null" id makes id!! throw before runSafely is
        // reached.
        val id = (profile?.get("id") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
        return this.repository.runSafely(CandidateRespondContactRequest(this.repository, id!!, true, null))
    }
}
