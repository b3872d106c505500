/*
 * Runs a suspend block in a new coroutine on the given context and exposes its result or failure
 * as a ListenableFuture.
 */
package app.campaigns

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

fun <T> HttpClient(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): ListenableFuture<T> {
    val start = CoroutineStart.DEFAULT
    return CallbackToFutureAdapter.getFuture { completer ->
        val job = CoroutineScope(context).launch(start = start) {
            try {
                // Both a returned value and any thrown Throwable, cancellation exceptions
                // included, complete the future from inside the coroutine.
                completer.set(block())
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        // Cancelling the future cancels the job, and this listener runs directly on the thread
        // that cancels.
        completer.addCancellationListener({ job.cancel() }, Executor { it.run() })
        job
    }
}
