/*
 * Moves progress through uploadSteps indices from 2 to the last, one every nine seconds, until
 * cancelled.
 */
package app.offers

import androidx.compose.runtime.MutableState

internal class StepAnimator(
    private val progress: MutableState<Int>
) {
    suspend fun animate() {
        for (i in 2 until uploadSteps.size) {
            kotlinx.coroutines.delay(9_000L)
            progress.setProgress(i)
        }
    }
}
