/*
 * Fetches up to 50 calls into the view model's shared state and clears both loading flags either
 * way; on failure the old list stays and a mapped error is stored.
 */
package app.calls

import app.core.ErrorMapper
import kotlinx.coroutines.flow.update

/** Scoped loader that refreshes the call list. */
class CallListPoller(
    private val viewModel: CallViewModel,
) {
    suspend fun poll() {
        try {
            val list = viewModel.repository.listCalls(50)
            viewModel._state.update { it.copy(list = list, isLoading = false, isListRefreshing = false) }
        } catch (e: Throwable) {
            viewModel._state.update {
                it.copy(isLoading = false, isListRefreshing = false, error = ErrorMapper.map(e))
            }
        }
    }
}
