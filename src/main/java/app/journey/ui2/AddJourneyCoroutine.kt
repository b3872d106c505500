/*
 * Runs one add-to-journey request and writes the outcome into Compose state. On success it stores
 * the returned item and a done flag; on failure it stores a mapped message. The busy flag is reset
 * last in every case.
 */
package app.journey.ui2

import androidx.compose.runtime.MutableState
import app.util.ErrorMapper
import com.fenlelix.onecareer.feature.journey.JourneyAdded
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Adds an item to the journey; stores the result or the error message and always clears [busyState]. */
class AddJourneyCoroutine(
    val journeyRepository: JourneyRepository,
    val sourceId: String,
    val targetType: String,
    val targetId: String,
    val label: String,
    val addResult: MutableState<JourneyAdded?>,
    val doneState: MutableState<Boolean>,
    val messageState: MutableState<String?>,
    val busyState: MutableState<Boolean>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            addResult.value = journeyRepository.addToJourney(sourceId, targetType, targetId, label, false, null)
            // Set only after the call returns, so an exception leaves the done flag untouched.
            doneState.value = true
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the coroutine end normally instead of showing an error
            // message; finally still clears busy.
            if (e is CancellationException) throw e
            messageState.value = ErrorMapper.from(e).message
        } finally {
            busyState.value = false
        }
    }
}
