/*
 * Suspends on a repository fetch for the label, then writes the result into the given Compose
 * state, replacing any earlier value.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventRepository

class LoadEventCoroutine(
    private val repository: EventRepository,
    private val label: String,
    private val state: MutableState<Event?>,
) {
    suspend fun run() {
        state.value = repository.fetch(label)
    }
}
