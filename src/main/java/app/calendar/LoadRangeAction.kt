/*
 * Runs one fetch for a fixed date range and writes the outcome into the shared UI state, clearing
 * both loading flags on success and on failure.
 */
package app.calendar

import app.ai.chat.toChatException
import app.calendar.AgendaViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Loads the rows for a date range and records it as the loaded range. */
class LoadRangeAction(
    private val store: AgendaViewModel,
    private val _ui: MutableStateFlow<CalendarUi>,
    private val startDate: String,
    private val endDate: String,
) {
    suspend operator fun invoke() {
        try {
            val res = store.loadRange(startDate, endDate)
            // The fetched rows replace the list entirely, and offline and savedAt record whether
            // the store answered from cache.
            _ui.update {
                it.copy(
                    rows = res.rows,
                    loadedRange = startDate to endDate,
                    loading = false,
                    refreshing = false,
                    offline = res.fromCache,
                    savedAt = res.savedAt,
                )
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is this same exception type on the JVM, so it is rethrown
            // before the generic handler.
            throw e
        } catch (e: Throwable) {
            // A message is set only when rows are already showing; with an empty list the message
            // is cleared and error alone carries the failure.
            val ex = e.toChatException()
            // Keep what's on screen; surface the error non-destructively.
            _ui.update { it.copy(loading = false, refreshing = false, error = ex, message = if (it.rows.isNotEmpty()) ex.message else null) }
        }
    }
}
