/*
 * Sends the membership id as p_org to the placement_overview RPC and returns its untyped result
 * unchanged.
 */
package app.ui

import app.ai.chat.RestClient
import app.data.remote.AppContainer

/** Fetches the placement overview of the membership's organisation. */
class LoadPlacementOverview(
    private val container: AppContainer,
    private val membership: OrgMembership,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val rest = container.rest
        val p = RestClient.params("p_org" to membership.id)
        return rest.rpc("placement_overview", p, true)
    }
}
