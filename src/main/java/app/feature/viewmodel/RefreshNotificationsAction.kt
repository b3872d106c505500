/*
 * Reloads the first page of notifications into the cache through fetchAndStore, then clears both
 * loading flags; on success hasMore is reset to true so paging can start again.
 */
package app.feature.viewmodel

import app.ai.chat.ChatException
import app.ai.chat.toAppException
import kotlinx.coroutines.flow.update

class RefreshNotificationsAction(
    private val viewModel: NotificationsViewModel,
    private val userId: String,
) {
    suspend operator fun invoke() {
        try {
            viewModel.backend.cache().fetchAndStore(
                "notifications",
                null,
                viewModel.tableSpec,
                FetchNotificationsRequest(viewModel, userId)::invoke,
            )
            viewModel.state.update { it.copy(refreshing = false, loading = false, hasMore = true) }
        } catch (e: Throwable) {
            viewModel.state.update {
                // On failure, stop loading and surface the error.
                it.copy(refreshing = false, loading = false, error = ChatException.toAppException(e))
            }
        }
    }
}
