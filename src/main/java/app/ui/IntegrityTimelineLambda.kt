package app.ui

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer

/**
 * Calls the `integrity_timeline` RPC for one practice item and returns its result.
 */
internal class IntegrityTimelineLambda(
    private val repository: AppContainer,
    private val kind: String,
    private val itemId: String,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        val supa = repository.practiceRepository
        // The RPC gets kind and itemId under the p_kind and p_id keys.
        val params = SupabaseRestClient.params("p_kind" to kind, "p_id" to itemId)
        // asc = true is sent on every call; kind and itemId stay fixed for this instance.
        return supa.callRpc("integrity_timeline", params, asc = true)
    }
}
