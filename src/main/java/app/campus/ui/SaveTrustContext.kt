/*
 * Saves a trust context entry by calling the trust_context_save RPC with record, kind and note;
 * exceptions from rpc are not caught here.
 */
package app.campus.ui

import app.data.ProfileRepository

class SaveTrustContext(
    private val repository: RpcClient,
    private val record: String,
    private val kind: String,
    private val note: String,
) {
    suspend operator fun invoke() {
        repository.client.profileRepository.rpc(
            "trust_context_save",
            ProfileRepository.jsonObjectOf(
                "p_record" to record,
                "p_kind" to kind, "p_note" to note
        ))
    }
}
