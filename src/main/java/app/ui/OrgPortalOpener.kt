package app.ui

import app.data.remote.AppContainer
import app.data.rest.RestClient

/**
 * Every call sends a new request for the member's organisation id.
 */
internal class OrgPortalOpener(
    private val container: AppContainer,
    private val membership: OrgMembership,
) {
    // Calls the `org_portal` RPC for the member's organisation and returns its result.
    suspend operator fun invoke() =
        container.rest.rpc("org_portal", RestClient.params("p_org" to membership.orgId), true)
}
