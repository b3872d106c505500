/*
 * Suspends a producer coroutine until its channel is closed, then runs the cleanup block, whether
 * the wait ended by closing or by cancellation.
 */
package alumni.ui2

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ProducerScope<*>.awaitCloseInProducer(block: () -> Unit) {
    // The producer scope is itself the coroutine's Job, so a call from any other coroutine fails
    // here before suspending.
    if (kotlin.coroutines.coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspends until the channel is closed, then resumes.
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}
