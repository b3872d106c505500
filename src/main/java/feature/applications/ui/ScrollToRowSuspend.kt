/*
 * Scrolls a lazy list to the round whose id matches, shifting the index past the items shown above
 * the rounds.
 */
package feature.applications.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToRowSuspend(
    private val listState: AppDetail,
    private val scrollState: LazyListState,
    private val rowId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An id matching no round returns without scrolling.
        val index = listState.rounds.indexOfFirst { it.id == rowId }.takeIf { it >= 0 } ?: return
        val stickySlots = 4
        // For example, the round at index 2 scrolls to list item 6.
        scrollState.scrollToItem(index + stickySlots)
    }
}
