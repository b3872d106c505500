package app.ui3

import app.ai.chat.AppException
import app.ai.chat.toAppException
import app.data.load.LoadState

/**
 * Suspend-aware equivalent of runCatching: runs [block] and returns a [LoadState],
 * turning any Throwable it throws (CancellationException included) into a failure
 * instead of rethrowing.
 */
suspend fun <T> suspendRunCatching(block: suspend () -> T): LoadState<T> = try {
    LoadState.Ready(block(), false)
} catch (e: Throwable) {
    // Because cancellation is swallowed, the caller keeps running until its next suspension point.
    LoadState.Failed(AppException.toAppException(e))
}
