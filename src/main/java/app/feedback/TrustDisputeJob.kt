/*
 * Sends signal and reason as p_signal and p_reason in one "trust_dispute" RPC, returning nothing.
 */
package app.feedback

import app.ai.chat.SupabaseRestClient

class TrustDisputeJob(private val repository: EngineRepository, private val signal: String, private val reason: String) {
    suspend fun submit() {
        repository.backend.client().rpc("trust_dispute", SupabaseRestClient.jsonParams("p_signal" to signal, "p_reason" to reason))
    }
}
