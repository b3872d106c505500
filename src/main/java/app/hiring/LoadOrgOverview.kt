/*
 * Fetches the org's storage overview through an org-scoped REST request keyed by org id.
 */
package app.hiring

class LoadOrgOverview(
    private val apiClient: AppContainer,
    private val org: OrgSummary,
) {
    suspend operator fun invoke() = apiClient.restClient.request<OrgOverview>(
        "org_storage_overview", RestClient.params("p_org" to org.id), orgScoped = true
    )
}
