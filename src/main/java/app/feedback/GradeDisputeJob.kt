/*
 * Sends a dispute as one "grade_dispute" RPC, passing input and reason as p_input and p_reason.
 */
package app.feedback

import app.ai.chat.SupabaseRestClient

class GradeDisputeJob(private val repository: EngineRepository, private val input: String, private val reason: String) {
    suspend fun submit() {
        repository.backend.client().rpc("grade_dispute", SupabaseRestClient.jsonParams("p_input" to input, "p_reason" to reason))
    }
}
