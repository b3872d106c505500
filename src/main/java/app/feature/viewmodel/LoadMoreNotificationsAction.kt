/*
 * Loads the next page of a user's notifications, those older than the before cursor, stores each
 * object row in the local cache and clears the loadingMore flag.
 */
package app.feature.viewmodel

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

class LoadMoreNotificationsAction(
    private val viewModel2: NotificationsViewModel,
    private val userId: String,
    private val before: String,
) {
    suspend operator fun invoke() {
        try {
            val rows = viewModel2.backend.rest().selectRows(
                "notifications",
                "select=id,kind,title,body,link,entity_type,entity_id,read_at,created_at" +
                    "&user_id=eq.$userId&created_at=lt.$before&order=created_at.desc&limit=40",
            )
            rows.forEach { row -> (row as? JsonObject)?.let { viewModel2.backend.cache().putRecord("notifications", it, viewModel2.tableSpec) } }
            // hasMore stays true only for a full page; for example, 25 rows means the end was
            // reached.
            viewModel2.state.update { it.copy(loadingMore = false, hasMore = rows.size >= 40) }
        } catch (e: CancellationException) {
            // Cancellation still clears loadingMore, but it is rethrown so the coroutine stops.
            viewModel2.state.update { it.copy(loadingMore = false) }
            throw e
        } catch (_: Throwable) {
            viewModel2.state.update { it.copy(loadingMore = false, hasMore = false) }
        }
    }
}
