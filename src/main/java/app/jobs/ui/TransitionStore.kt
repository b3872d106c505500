/*
 * View model for one transition id; its TransitionService is shared by the RPC helper functions.
 */
package app.jobs.ui

import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel

// --------------------------------------------------------------------------
// ViewModels
// --------------------------------------------------------------------------

internal class TransitionStore(
    c: AppContainer,
    val id: String,
) : JobsViewModel() {
    val api = TransitionService(c)

    override suspend fun loadData(): TransitionDetail {
        // Emptying the service cache before each load keeps earlier results from being reused.
        api.cache.clear()
        return api.loadTransition(id)
    }
}
