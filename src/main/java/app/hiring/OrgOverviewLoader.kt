/*
 * Calls the qb_org_overview procedure through the profile repository with the membership id as
 * p_org, returning one aggregate.
 */
package app.hiring

import app.di.AppContainer
import app.net.ApiRequestBuilder

class OrgOverviewLoader(private val repository: AppContainer, private val session: OrgMembership) {
  suspend fun load(): OrgOverviewAgg =
    repository.getProfileRepository().rpc("qb_org_overview", ApiRequestBuilder.toQuery("p_org" to session.id), true)
}
