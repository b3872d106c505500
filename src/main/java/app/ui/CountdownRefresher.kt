package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Re-set the revealed value with a fresh countdown each second, then drop it.
 */
internal suspend fun countdownRefresher(
    store: ScorecardViewModel, key: String, text: String,
) {
    var remaining = 60
    while (remaining > 0) {
        // Writes 60 down to 1, each held for one second; 0 is never written because the entry is
        // dropped after the loop.
        store.state.update { it.copy(revealed = it.revealed + (key to RevealedValue(text, remaining))) }
        delay(1_000)
        remaining--
    }
    store.state.update { it.copy(revealed = it.revealed - key) }
}
