package app.hiring

import app.loading.fetchState
import kotlinx.coroutines.CoroutineScope

/** Loads the state once and publishes it to the view model. */
suspend fun loadRoundJob(scope: CoroutineScope, viewModel: LoadingViewModel) {
	// The previous state stays visible until fetchState returns.
	viewModel._state.value = fetchState(LoadStateTask(viewModel, scope))
}
