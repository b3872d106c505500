/*
 * Runs PrimaryLoadContinuation through runSuspendCatching and stores the caught result as progress
 * in the view model's state.
 */
package app.ui

import app.ui3.runSuspendCatching
import kotlinx.coroutines.flow.update

internal class PortalStateUpdater(private val viewModel: CampaignViewModel) {

    suspend fun run() {
        viewModel.state.update { previous ->
            previous.copy(progress = runSuspendCatching(PrimaryLoadContinuation(viewModel)))
        }
    }
}
