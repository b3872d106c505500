/*
 * Completes one event through the store, then patches the matching row in the shared UI state,
 * clearing busyId on success and on failure.
 */
package app.calendar

import app.ai.chat.toChatException
import app.calendar.AgendaViewModel
import com.fenlelix.onecareer.feature.calendar.CalRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Marks a row done through the store. A required ack or checklist reported
 * in the error is surfaced to the UI instead of the plain error message.
 */
class MarkDoneAction(
    private val store: AgendaViewModel,
    private val _ui: MutableStateFlow<CalendarUi>,
    private val groupKey: String,
    private val online: Boolean,
    private val row: CalRow,
) {
    suspend operator fun invoke() {
        try {
            // A true result selects the message saying the change will sync once online.
            val queued = store.completeEvent(groupKey, online)
            // Only the row with the same id is rewritten to completed with needsAction false; all
            // other rows are kept.
            _ui.update {
                it.copy(
                    rows = it.rows.map { r -> if (r.id == row.id) r.copy(status = "completed", needsAction = false) else r },
                    busyId = null,
                    message = if (queued) "Marked done on your phone — it syncs when you're online" else "Marked done ✓",
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val ex = e.toChatException()
            // Both the raw and the converted message are searched, so an ack: or checklist: marker
            // is found in either one.
            val text = (e.message.orEmpty() + " " + ex.message)
            // ack: takes precedence over checklist: when both appear, and it stores the row in
            // confirmAck instead of setting a message.
            _ui.update {
                when {
                    "ack:" in text -> it.copy(busyId = null, confirmAck = row)
                    "checklist:" in text -> it.copy(
                        busyId = null,
                        message = "Tick the required checklist items on this task first. Open the record to do it.",
                    )
                    else -> it.copy(busyId = null, message = ex.message)
                }
            }
        }
    }
}
