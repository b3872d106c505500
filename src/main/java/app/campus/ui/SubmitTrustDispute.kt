/*
 * Files a trust dispute through the trust_dispute RPC, sending the disputed signal and the reason;
 * rpc exceptions aren't caught.
 */
package app.campus.ui

import app.data.ProfileRepository

class SubmitTrustDispute(
    private val repository: RpcClient,
    private val signal: String,
    private val reason: String,
) {
    suspend operator fun invoke() {
        repository.client.profileRepository.rpc(
            "trust_dispute",
            ProfileRepository.jsonObjectOf(
                "p_signal" to signal, "p_reason" to reason
        ))
    }
}
