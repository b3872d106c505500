package app.assess.ui

import app.assess.ui.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this [app.assess.ui.ListenableFuture] completes, then
 * returns its value.
 *
 * The listener runs on a direct executor, so the continuation resumes on whatever thread
 * completes the future.
 *
 * Cancellation is forwarded ([app.assess.ui.ListenableFuture.cancel] with
 * mayInterruptIfRunning = true).
 */
suspend fun <V> ListenableFuture<V>.await(): V {
    // Fast path: the future may already be complete.
    if (isDone) {
        // Already complete, so this returns at once and an interrupt on this thread cannot abort
        // the read.
        return try {
            Uninterruptibles.getUninterruptibly(this)
        } catch (e: ExecutionException) {
            // Unwrap so the coroutine caller sees the original exception type.
            throw e.cause!!
        }
    }

    // Suspend until the listener fires.
    return suspendCancellableCoroutine { cont ->
        addListener(
            {
                // The listener runs only after completion, so get() does not block; a failure
                // without a cause is rethrown as the wrapper itself.
                try {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(get() as V)
                } catch (e: ExecutionException) {
                    // Unwrap so the coroutine caller sees the original exception type.
                    cont.resumeWithException(e.cause ?: e)
                } catch (e: CancellationException) {
                    cont.cancel(e)
                }
            },
            MoreExecutors.directExecutor(),
        )
        // If the coroutine is cancelled, the future is cancelled too, interrupting its task if
        // running.
        cont.invokeOnCancellation { cancel(true) }
    }
}
