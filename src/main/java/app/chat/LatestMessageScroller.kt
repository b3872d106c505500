/*
 * Jumps a lazy list to its last item when the chat state holds any messages.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class LatestMessageScroller(
    private val listState: LazyListState,
    private val messagesState: MutableState<ChatUiState>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val messages = messagesState.value.messages
        // Before any layout totalItemsCount is 0, which gives -1, and the check below then skips
        // the scroll.
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        if (messages.isNotEmpty() && lastIndex >= 0) {
            listState.scrollToItem(lastIndex)
        }
    }
}
