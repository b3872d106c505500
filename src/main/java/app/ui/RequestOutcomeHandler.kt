/*
 * Loads data through SecondaryLoadContinuation and stores the outcome as data. When that outcome
 * is ready, it starts background jobs on the caller's scope, with extra jobs for the full role.
 */
package app.ui

import app.data.load.ReadyState
import app.ui3.runSuspendCatching
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class RequestOutcomeHandler(private val viewModel: PlacementViewModel) {

    public suspend fun handle(scope: kotlinx.coroutines.CoroutineScope) {
        val state = runSuspendCatching(SecondaryLoadContinuation(viewModel))
        viewModel.state.update {
            it.copy(
                data = state,
            )
        }
        // Any outcome that is not a ReadyState leaves me null, so no jobs are launched, although
        // data still holds that outcome.
        val me = (state as? ReadyState)?.data
        if (me != null) {
            scope.launch(block = ModelRefresher(viewModel))
            // ModelRefresher runs for every role, but these four jobs start only when role is
            // exactly full; PendingListContinuation also receives the loaded record.
            if (me.role == "full") {
                scope.launch(block = UpdateStateLoop(viewModel))
                scope.launch(block = ProfileStateSyncer(viewModel))
                scope.launch(block = PageFetchCoroutine(viewModel))
                scope.launch(block = PendingListContinuation(viewModel, me))
            } else { // without full access the preview list is simply empty
                viewModel.state.update {
                    it.copy(
                        preview = ReadyState(emptyList(), false),
                    )
                }
            }
        }
    }
}
