/*
 * Waits 120 ms, simulates a snapshot of the paths state on the Default dispatcher, then writes
 * only the results into the current state.
 */
package app.tortevan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun refreshScenarios(model: TorteVanViewModel) {
    delay(120)
    val snapshot = model.pathsFlow.value
    val results = withContext(Dispatchers.Default) { simulateScenarios(snapshot) }
    model.pathsFlow.update { it.copy(results = results) }
}
