/*
 * Runs block on executor and pairs a future of its outcome with a new androidx.lifecycle.G_2 state
 * inside an m3.A_2.
 */
package app.campaigns

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

fun TracingExecutor(
    tracer: m3.k_2,
    label: String,
    executor: Executor,
    block: () -> Unit
): m3.A_2 {
    val state = androidx.lifecycle.G_2(m3.A_2.c)
    val future = CallbackToFutureAdapter.getFuture<Unit> { completer ->
        executor.execute {
            try {
                block()
                completer.set(Unit)
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        // The label is returned as the future's debug tag.
        label
    }
    return m3.A_2(state, future)
}
