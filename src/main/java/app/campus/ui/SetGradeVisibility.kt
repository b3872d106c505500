/*
 * Calls the set_grade_visibility RPC with the grade type and visibility flag; exceptions from rpc
 * reach the caller uncaught.
 */
package app.campus.ui

import app.data.ProfileRepository

class SetGradeVisibility(
    private val repository: RpcClient,
    private val type: String,
    private val visible: Boolean,
) {
    suspend operator fun invoke() {
        repository.client.profileRepository.rpc(
            "set_grade_visibility",
            ProfileRepository.jsonObjectOf(
                "p_type" to type, "p_visible" to visible
        ))
    }
}
