package app.calls

import kotlinx.coroutines.flow.update

/** Scoped task that ends the pending call, clears it and refreshes the call list. */
class CallResultLoader(
    private val viewModel: CallViewModel,
    private val model: CallResultSample,
) {
    suspend fun load() {
        try {
            viewModel.repository.cancelCall(model.callId)
        } catch (_: Throwable) {
            // A failure is ignored; the refreshed list shows the outcome.
        }
        // The pending call is cleared even if cancelling failed, so the UI never stays stuck
        // showing it.
        viewModel._state.update { it.copy(pendingCall = null) }
        viewModel.refreshCalls()
    }
}
