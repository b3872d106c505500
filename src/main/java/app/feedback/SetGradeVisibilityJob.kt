/*
 * Sends type and visible as p_type and p_visible in one "set_grade_visibility" RPC, returning
 * nothing.
 */
package app.feedback

import app.ai.chat.SupabaseRestClient

class SetGradeVisibilityJob(private val repository: EngineRepository, private val type: String, private val visible: Boolean) {
    suspend fun set() {
        repository.backend.client().rpc("set_grade_visibility", SupabaseRestClient.jsonParams("p_type" to type, "p_visible" to visible))
    }
}
