/*
 * Sends scope and detail as p_scope and p_detail in one "set_trust_visibility" RPC, returning
 * nothing.
 */
package app.feedback

import app.ai.chat.SupabaseRestClient

class SetTrustVisibilityJob(private val repository: EngineRepository, private val scope: String, private val detail: String) {
    suspend fun set() {
        repository.backend.client().rpc("set_trust_visibility", SupabaseRestClient.jsonParams("p_scope" to scope, "p_detail" to detail))
    }
}
