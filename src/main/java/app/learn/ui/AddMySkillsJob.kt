/*
 * Wraps one skill-adding request as a suspend callable object built from a repository and a term
 * name. Invoking it sends the single term as a one-element name list and always yields null.
 */
package app.learn.ui

import com.fenlelix.onecareer.feature.learn.LearnRepository
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Adds the term to the user's skills at level 1 through the `add_my_skills` RPC. */
private class AddMySkillsJob(
    private val learnRepository: LearnRepository,
    private val termName: String,
) {
    suspend operator fun invoke(): Any? {
        val client = learnRepository.client.restClient()
        val params = buildJsonObject {
            put("p_names", JsonArray(listOf(JsonPrimitive(termName))))
            put("p_level", 1)
        }

        // The RPC result is never read. Nothing here catches exceptions, so a failing call
        // propagates to whoever invoked the job.
        client.rpc("add_my_skills", params)
        return null
    }
}
