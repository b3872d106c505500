/*
 * Loads the organisation list through StorageScreens, caches the data in a shared static field on
 * success, and publishes every result to the view model's state.
 */
package app.hiring

import app.assess.AssessOverview2
import app.assess.AssessOverviewSuccess
import app.jobs.ui.StorageScreens

internal class OrgListLoader(private val owner: OrgStorageViewModel) {
    suspend operator fun invoke() {
        val result = StorageScreens.load(StorageLoaderAction(owner))
        if (result is AssessOverviewSuccess) OrgStorageViewModel.cachedOrgs = result.data
        owner.state.value = result as AssessOverview2<List<OrgMembership>, OrgWorkspace>
    }
}
