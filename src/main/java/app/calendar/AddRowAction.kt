/*
 * Wraps one add-event request as a suspend call that writes either the saved row and a
 * confirmation, or an error message, into the shared UI state flow.
 */
package app.calendar

import app.ai.chat.toChatException
import app.calendar.AgendaViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Saves a new event, then appends the returned row (de-duplicated by id). */
class AddRowAction(
    private val store: AgendaViewModel,
    private val _ui: MutableStateFlow<CalendarUi>,
    private val target: NewEvent,
) {
    suspend operator fun invoke() {
        try {
            val row = store.saveEvent(target)
            // When the id is already listed, distinctBy keeps the earlier entry, so the existing
            // row stays and the returned one is dropped.
            _ui.update {
                it.copy(
                    rows = (it.rows + row).distinctBy { r -> r.id },
                    message = "Added “${target.title.take(40)}”",
                )
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops.
            if (e is CancellationException) throw e
            _ui.update { it.copy(message = e.toChatException().message) }
        }
    }
}
