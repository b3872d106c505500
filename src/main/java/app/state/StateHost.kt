package app.state

import app.career.CacheUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A view model's loaded value (written from ReviewViewModel's calls): each [addListener] runs its
 * block in [scope] and publishes the answer that [map] gives in [state]; a failure keeps the last
 * data with the error's text.
 */
class StateHost<T>(private val scope: CoroutineScope, private val map: (Any?) -> T?) {
    private val flow = MutableStateFlow(CacheUiState<T>(null, true, false, null, null, false))
    val state: StateFlow<CacheUiState<T>> = flow

    fun addListener(block: suspend () -> Any?) {
        flow.update { it.copy(refreshing = it.data != null) }
        scope.launch {
            try {
                val data = map(block())
                flow.value = CacheUiState(data, false, false, null, System.currentTimeMillis(), false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                flow.update { it.copy(loading = false, refreshing = false, error = e.message ?: "Couldn't load") }
            }
        }
    }
}
