/*
 * Suspends a coroutine until a Guava ListenableFuture finishes, returning its value or throwing
 * the cause of an ExecutionException.
 */
package app.analytics

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> ListenableFuture<T>.awaitFuture(): T {
    // A future that is already done is read at once, without suspending.
    if (isDone) return try {
        get()
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        addListener(
            {
                try {
                    cont.resume(get())
                } catch (e: ExecutionException) {
                    cont.resumeWithException(e.cause!!)
                } catch (e: Throwable) {
                    cont.resumeWithException(e)
                }
            },
            Executor { it.run() },
        )
        // Cancelling the coroutine cancels the future with interruption allowed.
        cont.invokeOnCancellation { cancel(true) }
    }
}
