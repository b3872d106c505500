/*
 * Once per second after the ID check, ticks down the current question's seconds and the overall
 * deadline, may move to another question, publishes both to UI state, and submits at the deadline.
 */
package app.assess

import android.os.SystemClock
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

internal suspend fun AssessViewModel.examCountdown() {
    while (currentCoroutineContext().isActive && !submitStarted) {
        delay(1_000)
        val s = _uiState.value
        if (s.idState == "done") {
            // startedAt holds the deadline set by the loader, so this is whole seconds left; a
            // deadline 90_500 ms ahead gives 90.
            val remaining = ((startedAt - SystemClock.elapsedRealtime()) / 1000).toInt()
            val clock = store ?: continue
            val qLeft = clock.secondsLeft
            val cur = s.index
            if (cur in qLeft.indices && qLeft[cur] > 0) qLeft[cur] = qLeft[cur] - 1
            var jumpTo = cur
            if (clock.hasRemaining(cur)) {
                // The forward search wraps to the start, so with qLeft [0,5,0] at index 2 it picks
                // 1.
                val next = (cur + 1 until qLeft.size).firstOrNull { qLeft[it] > 0 } ?: qLeft.indices.firstOrNull { qLeft[it] > 0 }
                if (next != null) jumpTo = next
            }
            _uiState.update { it.copy(index = jumpTo, qLeft = qLeft.toList(), leftSec = if (remaining < 0) 0 else remaining) }
            if (remaining <= 0) {
                submit()
                break
            }
        }
    }
}
