/*
 * Calls the company_campus_drives procedure through the profile repository, passing the membership
 * id as p_org.
 */
package app.hiring

import app.di.AppContainer
import app.net.ApiRequestBuilder

class CampusDrivesLoader(private val repository: AppContainer, private val session: OrgMembership) {
  suspend fun load(): List<CompanyCampusDriveAgg> =
    repository.getProfileRepository().rpc("company_campus_drives", ApiRequestBuilder.toQuery("p_org" to session.id), true)
}
