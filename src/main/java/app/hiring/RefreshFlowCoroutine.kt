/*
 * Reloads the roster state by running the refresh action through loadResult.
 */
package app.hiring

import app.jobs.ui.loadResult

private suspend fun refreshFlow(viewModel: RosterViewModel) {
    viewModel.mutableState.value = loadResult(SuspendRefreshAction(viewModel))
}
