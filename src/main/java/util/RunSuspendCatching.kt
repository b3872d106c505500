package util

import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.ReadyState
import kotlinx.coroutines.CancellationException

/** Runs [block]: its value as [ReadyState], or its error as [FailedState]; cancellation is rethrown. */
suspend fun <T> runSuspendCatching(block: suspend () -> T): LoadState<T> =
    try {
        ReadyState(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        FailedState(e)
    }
