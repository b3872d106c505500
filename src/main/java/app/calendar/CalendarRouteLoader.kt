/*
 * Applies a calendar route's date and view to the agenda view model's uiState, then calls reload.
 * On an unloaded state it sets loaded, mode, focused date, today, first day of week and zone. Once
 * loaded, it acts only when the route has a date or view and the (date, mode) key differs from
 * lastRouteKey. Both paths write with compare-and-set retry loops before reloading.
 */
package app.calendar

import com.fenlelix.onecareer.feature.calendar.CalendarRoute
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import app.action.ShellState

class CalendarRouteLoader(
    val viewModel: AgendaViewModel,
    val zone: ZoneId?,
    val settings: ShellState,
    val route: CalendarRoute,
    val agenda: Boolean,
) {
    suspend fun load(scope: CoroutineScope) {
        // A null zone throws a NullPointerException here, before lastRouteKey or the state is
        // touched.
        val zone = zone!!
        val weekStart = settings.preferences.weekStart
        val date = route.d
        // For example, " Week " becomes "week" and is matched against each CalendarMode key. An
        // unknown or absent view yields null, so the current or default mode is kept.
        val mode = route.view?.trim()?.lowercase()?.let { value -> CalendarMode.entries.firstOrNull { mode -> mode.key == value } }
        val key = Pair(date, mode)
        val state = viewModel.uiState
        if (state.value.loaded) {
            // Repeating the same date and mode does not reload again, because the key matches
            // lastRouteKey.
            if ((date != null || mode != null) && key != viewModel.lastRouteKey) {
                viewModel.lastRouteKey = key
                // Retry until the new state is applied atomically.
                do {
                    val current = state.value
                    val focusedDate = if (date != null && CalendarDates.isValidDate(date)) date else current.focusedDate
                    val next = current.copy(
                        mode = mode ?: current.mode,
                        focusedDate = focusedDate,
                    )
                } while (!state.g(current, next))
                viewModel.reload()
            }
        } else {
            viewModel.lastRouteKey = key
            val globalToday = LocalDate.now(zone).toString()
            do {
                val current = state.value
                val today = CalendarDates.firstDayOfWeek(weekStart)
                // An absent or invalid route date falls back to today in the given zone, as
                // produced by LocalDate.toString (yyyy-MM-dd).
                val month = if (date != null && CalendarDates.isValidDate(date)) date else globalToday
                val next = current.copy(
                    loaded = true,
                    mode = mode ?: if (agenda) CalendarMode.AGENDA else CalendarMode.MONTH,
                    focusedDate = month,
                    today = globalToday,
                    firstDayOfWeek = today,
                    zone = zone,
                )
            } while (!state.g(current, next))
            viewModel.reload()
        }
    }

}
