/*
 * Suspends to fetch the user's orgs through the view model's repository.
 */
package app.ui

class FetchStepRunner(private val service: OrgSetupViewModel) {
    suspend operator fun invoke(): Any? {
        val rpc = service.repository
        return rpc.getMyOrgs()
    }
}
