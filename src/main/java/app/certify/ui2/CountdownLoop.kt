/*
 * Every 250 ms while the scope is active, derives the remaining exam time from the shared timer
 * deadline and publishes it into the state flow as remainingMs; a missing timer counts as zero.
 */
package app.certify.ui2

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlin.math.max

internal class CountdownLoop(private val owner: ExamViewModel) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val timer = owner.timer
            val remaining = if (timer != null) {
                val until = timer.untilMillis
                val elapsed = SystemClock.elapsedRealtime()
                // Clamped at zero, so with untilMillis 10_000 and elapsed 9_400 it gives 600, and
                // with elapsed 10_500 it gives 0.
                max(0L, until - elapsed)
            } else 0L
            owner.stateFlow.update { it.copy(remainingMs = remaining) }
            // At zero, during EXAM only, the loop calls submit(true) once and then exits.
            if (remaining <= 0 && owner.stateFlow.value.phase == ExamStage.EXAM) {
                owner.submit(true)
                break
            }
            delay(250)
        }
    }
}
