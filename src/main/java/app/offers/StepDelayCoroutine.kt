/*
 * Advances the upload step state every nine seconds from index 2 through the last uploadSteps
 * index, then returns.
 */
package app.offers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun stepDelayCoroutine(
    stepState: MutableState<Int>
) {
    for (step in 2 until OfferLetterSupport.uploadSteps.size) {
        delay(9000L)
        OfferLetterSupport.updateStep(stepState, step)
    }
}
