/*
 * Fetches data for the owner's organisation id through the owner's repository.
 */
package app.hiring

internal class OrgSuspendFetcher(private val owner: RefreshingViewModel) {
    suspend operator fun invoke(): Any? = owner.repository.fetch(owner.orgId)
}
