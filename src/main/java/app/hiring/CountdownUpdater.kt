/*
 * Runs a 60-second countdown: each second it stores a CountdownState with the seconds left under
 * `stage` in the owner's `revealed` map, and after the last second it deletes that entry.
 */
package app.hiring

import kotlinx.coroutines.delay

internal class CountdownUpdater(private val owner: CandidateViewModel, private val stage: String, private val status: String) {

    // Publishes the remaining seconds once per second, then removes the entry for `stage`.
    suspend fun run() {
        var right = 60
        var state = owner.state
        while (0 < right) {
            // Compare-and-set retries keep updates that other writers make to `state` between the
            // read and the write from being overwritten.
            do {
                var current = state.value
                var next = CountdownState(status, right)
                var updated = current.copy(revealed = current.revealed + Pair(stage, next))
            } while (!state.compareAndSet(current, updated))
            var l7 = 1000L
            delay(l7)
            --right
        }
        do {
            var current = state.value
            var updated = current.copy(revealed = current.revealed - stage)
        } while (!state.compareAndSet(current, updated))
    }
}
