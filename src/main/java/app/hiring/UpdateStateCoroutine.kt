/*
 * Loads the first feed page from CursorService and writes its items, cursor and hasMore into the
 * state flow. It resets page to 0 and clears both loading flags, and on failure it clears the
 * flags and stores a mapped error.
 */
package app.hiring

import app.errors.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateStateCoroutine(
    val store: CursorService,
    val update: FeedState,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            val result = store.fetchState(update, 0)
            store.state.update {
                it.copy(
                    items = result.items,
                    loading = false,
                    page = 0,
                    hasMore = result.hasMore,
                    cursor = result.cursor,
                    loadingMore = false,
                )
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown, so a cancelled load stops without being recorded as an
            // error.
            if (error is CancellationException) throw error
            store.state.update {
                it.copy(
                    loading = false,
                    error = ErrorMapper.map(error),
                    loadingMore = false,
                )
            }
        }
    }
}
