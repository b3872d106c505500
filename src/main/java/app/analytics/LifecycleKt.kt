/*
 * Lets a coroutine wait on a Lifecycle: it returns at once when the state is STARTED or later, and
 * otherwise suspends with a LifecycleCallContinuation observer registered.
 */
package app.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.lifecycle.LifecycleCallContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Lifecycle.whenStarted() {
    if (currentState >= Lifecycle.State.STARTED) return
    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine<Unit?> { cont ->
            observer = LifecycleCallContinuation(cont)
                .also(::addObserver)
        }
    } finally {
        // Runs both when the wait completes and when it is cancelled, so the observer is removed
        // either way.
        observer?.let(::removeObserver)
    }
}
