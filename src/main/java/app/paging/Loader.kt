package app.paging

import app.storage.ListLoad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A load that [load] (re)starts in [scope]: the query's flow of JSON (cached first, then fetched)
 * is mapped by [map] into [state]; a failure keeps the last data and carries the error's message.
 */
class Loader<T>(private val scope: CoroutineScope, private val map: (Any?) -> Any?) {
    private val _state = MutableStateFlow(ListLoad<T>(isLoading = true))
    val state: StateFlow<ListLoad<T>> = _state
    private var job: Job? = null

    fun load(query: () -> Any?) {
        job?.cancel()
        _state.value = ListLoad(_state.value.data, isLoading = true)
        job = scope.launch {
            try {
                (query() as Flow<*>).collect { _state.value = ListLoad(map(it), isLoading = true) }
                _state.value = ListLoad(_state.value.data)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                _state.value = ListLoad(_state.value.data, error = e.message ?: "Couldn't load")
            }
        }
    }
}
