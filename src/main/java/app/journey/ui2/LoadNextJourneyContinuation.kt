/*
 * Fetches the next journey value through the store's load wrapper and writes the result into the
 * given Compose state.
 */
package app.journey.ui2

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.journey.JourneyNext
import kotlinx.coroutines.CancellationException

class LoadNextJourneyContinuation(
    private val store: JourneyStore,
) {
    suspend fun run(state: MutableState<JourneyNext>) {
        // On failure the previous value is kept
        state.value = try {
            store.load { store.fetchNext() }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine can stop instead of reassigning the old
            // value.
            if (error is CancellationException) throw error
            state.value
        }
    }
}
