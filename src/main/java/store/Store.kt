package store

import app.data.load.EmptyState
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A screen's one value loaded in [scope] ([app.credits.BillingViewModel]'s overview): [send] runs a
 * load and [state] shows it loading, ready (the last value stays while it reloads) or failed.
 */
class Store<T>(private val scope: CoroutineScope, private val load: suspend () -> T) {
    private val _state = MutableStateFlow<LoadState<T>>(EmptyState)
    val state: StateFlow<LoadState<T>> = _state.asStateFlow()

    fun send(block: suspend () -> T = load) {
        val last = _state.value.data()
        _state.value = if (last != null) ReadyState(last, refreshing = true) else LoadingState
        scope.launch {
            _state.value = try {
                ReadyState(block())
            } catch (c: CancellationException) {
                throw c
            } catch (t: Throwable) {
                FailedState(t)
            }
        }
    }
}
