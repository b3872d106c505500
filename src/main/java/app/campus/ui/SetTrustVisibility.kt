/*
 * Calls the set_trust_visibility RPC with a scope and a detail string; exceptions from rpc
 * propagate to the caller.
 */
package app.campus.ui

import app.data.ProfileRepository

class SetTrustVisibility(
    private val repository: RpcClient,
    private val scope: String,
    private val detail: String,
) {
    suspend operator fun invoke() {
        repository.client.profileRepository.rpc(
            "set_trust_visibility",
            ProfileRepository.jsonObjectOf(
                "p_scope" to scope, "p_detail" to detail
        ))
    }
}
