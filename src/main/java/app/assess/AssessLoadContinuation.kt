package app.assess

import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.ReadyState
import app.ui3.runSuspendCatching
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the load and writes owner.loadState once, after any fallback, so a failed state is never
 * published when a fallback exists.
 */
fun AssessLoadContinuation(
    owner: ErrorPolicy,
    fallback: List<String>?,
): suspend CoroutineScope.() -> Unit = {
    var w: LoadState<List<String>> = runSuspendCatching(CreditLedgerEntryMapper(owner, null))
    val c = owner.loadState
    // A failed load falls back to the given list when there is one.
    if (w is FailedState<*>) {
        if (fallback != null) {
            w = ReadyState(fallback, false)
        }
    }
    c.value = w
}
