package app.home

import app.api.RestClient
import com.fenlelix.onecareer.feature.calendar.CalRow
import java.time.LocalDate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/** Streams the cached calendar rows into the state; [onSettled] runs once the stream completes. */
internal suspend fun DashboardViewModel.refreshCalendar(
    freshForMillis: Long,
    today: LocalDate,
    onSettled: () -> Unit,
) {
    // The cache key does not include [today], and failures are swallowed, keeping the previous
    // rows.
    container.dataSource().cached({ fetchCalendar(today) }, "today:calendar", freshForMillis)
        .catch { }
        .collect { call ->
            val rows = call?.let { RestClient.decode<List<CalRow>>(it) }.orEmpty()
            // A null result empties the rows; an error set by another stream is kept.
            mutableState.update { it.copy(calendar = rows) }
        }
    onSettled()
}
