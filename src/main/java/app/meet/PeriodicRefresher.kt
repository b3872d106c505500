/*
 * Calls poll on the WebRtcSession every 3000 ms, inside withContext of its mutex, for as long as
 * the given scope stays active.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PeriodicRefresher internal constructor(
    private val viewModel: WebRtcSession,
) {
    public suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(3000L)
            withContext(viewModel.mutex) { viewModel.poll() }
        }
    }
}
