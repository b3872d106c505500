/*
 * Publishes a revealed value under key that counts down from 60 to 1, once per second, and then
 * removes the key from the store's state.
 */
package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CountdownPoller(
    private val store: AuditViewModel,
    private val key: String,
    private val label: String
) {
    suspend fun run() {
        var t = 60
        while (t > 0) {
            store.stateFlow.update { it.copy(revealed = it.revealed + (key to RevealedValue(label, t))) }
            delay(1000)
            t -= 1
        }
        store.stateFlow.update { it.copy(revealed = it.revealed - key) }
    }
}
