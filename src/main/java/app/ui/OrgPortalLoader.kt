package app.ui

import app.data.remote.AppContainer
import app.data.rest.RestClient

/*
 * ORG PORTAL LOADER
 * Calls the org_portal RPC for the given organisation.
 */
internal class OrgPortalLoader(
    private val api: AppContainer,
    private val session: OrgMembership,
) {
    /**
     * The org is identified by the membership's id, which is sent as the p_org parameter.
     */
    suspend fun load() = api.practiceRepository.callRpc(
        "org_portal",
        RestClient.params("p_org" to session.id),
        retry = true,
    )
}
