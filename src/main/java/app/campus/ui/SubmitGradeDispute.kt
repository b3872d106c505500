/*
 * Files a grade dispute through the grade_dispute RPC, sending the disputed input and the reason;
 * rpc exceptions aren't caught.
 */
package app.campus.ui

import app.data.ProfileRepository

class SubmitGradeDispute(
    private val repository: RpcClient,
    private val input: String,
    private val reason: String,
) {
    suspend operator fun invoke() {
        repository.client.profileRepository.rpc(
            "grade_dispute",
            ProfileRepository.jsonObjectOf(
                "p_input" to input, "p_reason" to reason
        ))
    }
}
