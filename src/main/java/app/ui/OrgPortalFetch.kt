/*
 * A suspending fetch that calls the org_portal remote procedure with the organisation id as its
 * only parameter and returns the raw result.
 */
package app.ui

import app.ai.chat.SupabaseRestClient
import app.ui.Drive2

class OrgPortalFetch(
    val client: Drive2,
    val org: OrgMembership,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val rest = client.rest
        val params = SupabaseRestClient.params("p_org" to org.orgId)
        return rest.rpc("org_portal", params, true)
    }
}
