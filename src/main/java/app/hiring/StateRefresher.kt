/*
 * Runs OrgSuspendFetcher through StorageScreens.runSuspending and replaces the owner's whole
 * `state` value with the result.
 */
package app.hiring

import app.jobs.ui.StorageScreens

internal class StateRefresher(private val owner: RefreshingViewModel) {

    suspend fun refresh() {
        var flow = owner.state
        var team = StorageScreens.runSuspending(OrgSuspendFetcher(owner))
        flow.value = team
    }
}
