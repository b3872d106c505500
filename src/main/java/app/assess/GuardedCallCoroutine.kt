package app.assess

/** Runs a suspending call and discards any failure it throws. */
internal suspend fun runGuardedCall(scope: kotlinx.coroutines.CoroutineScope, call: suspend () -> kotlin.Unit) {
    // runCatching catches every Throwable, cancellation included, so cancellation is rethrown.
    runCatching {
        call()
    }.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it }
}
