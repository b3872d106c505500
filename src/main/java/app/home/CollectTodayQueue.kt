package app.home

import app.api.RestClient
import com.fenlelix.onecareer.core.model.TodayItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/** Streams the cached today queue into the state; [onSettled] runs once the stream completes. */
internal suspend fun DashboardViewModel.refreshTodayQueue(freshForMillis: Long, onSettled: () -> Unit) {
    // Failures are swallowed silently, leaving queue, loading and error as they were.
    container.dataSource().cached({ fetchTodayQueue() }, "today:queue", freshForMillis)
        .catch { }
        .collect { call ->
            val queue = call?.let { RestClient.decode<List<TodayItem>>(it) }.orEmpty()
            // A null result empties the queue; an error set by the plan stream is kept.
            mutableState.update { it.copy(queue = queue) }
        }
    onSettled()
}
