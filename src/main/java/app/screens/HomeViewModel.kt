package app.screens

import app.net.NetworkStatus
import kotlinx.coroutines.delay

/** Periodically requests a (throttled) shell reload. */
internal suspend fun HomeViewModel.pollShell() { while (true) { delay(20_000); reload() } }

/** Force-reloads the shell on every connection-status change. */
internal suspend fun HomeViewModel.awaitStatus() {
    // Every status emission bypasses the throttle and cancels any running reload.
    NetworkStatus.status.collect { reload(force = true) }
}
