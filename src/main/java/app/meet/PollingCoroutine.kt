/*
 * Polls the peer manager every three seconds: it waits once, then collects on the manager's
 * dispatcher and sleeps, stopping once the scope is no longer active.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private data class PollingCoroutine(
    val scope: CoroutineScope,
    val viewModel: PeerManager
) {
    private suspend fun run() {
        if (!scope.isActive) return
        delay(3000L)
        while (true) {
            withContext(viewModel.dispatcher) { collect(viewModel) }
            if (!scope.isActive) return
            delay(3000L)
        }
    }

}
