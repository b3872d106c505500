package app.action

import kotlinx.coroutines.delay

/** Keeps the shell's change feed collected; after a failure it waits and retries, doubling the wait up to one minute. */
internal suspend fun AccountViewModel.shellRetryLoop(): Nothing {
    // The wait resets to 2 s on each emitted change, so backoff grows only across consecutive
    // failures: 2, 4, 8, 16, 32, then capped at 60 s.
    var delayMs = 2_000L
    while (true) {
        runCatching {
            container.timerRepository.observeCollectionItems("shell")
                .collect {
                    delayMs = 2_000L
                    load()
                }
        }
        // Reached both after a failure and after the flow completes normally, so both lead to a
        // retry.
        delay(delayMs)
        delayMs = (delayMs * 2).coerceAtMost(60_000L)
    }
}
