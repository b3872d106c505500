/*
 * Calls the integrity_queue RPC for one org with a limit of 200 and returns the result untyped.
 */
package app.ui

import app.data.remote.AppContainer
import app.data.rest.RestClient

class IntegrityQueueLoader(
    private val restClient: AppContainer,
    private val orgInfo: OrgMembership,
) {
    suspend operator fun invoke(): Any? {
        val rest = restClient.rest
        // The keys p_org and p_limit are sent as the RPC's named arguments.
        val params = RestClient.rpcParams(
            "p_org" to orgInfo.id,
            "p_limit" to 200,
        )
        return rest.callRpc("integrity_queue", params, tolerant = true)
    }
}
