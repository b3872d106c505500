/*
 * Fetches one event through the view model and writes the result into state that the caller owns.
 */
package app.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel

/** Loads the event with [eventId] into [eventState]. */
@Composable
internal fun EventLoader(
    viewModel: EventsViewModel,
    eventId: String,
    eventState: MutableState<Event?>,
) {
    // Keying on eventId restarts the fetch when the id changes and cancels any fetch still
    // running, while recompositions with the same id never fetch again.
    LaunchedEffect(eventId) {
        eventState.value = viewModel.fetchEvent(eventId)
    }
}
