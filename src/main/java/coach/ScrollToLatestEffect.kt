package coach

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/** Scrolls to the end of the conversation when [scrollToEnd] is set. */
internal suspend fun ScrollToLatestEffect(
    scrollToEnd: Boolean,
    listState: LazyListState,
    state: State<NegotiateUi>,
) {
    if (scrollToEnd) {
        // The target is the message count plus two. For example, 5 messages scroll to item 7.
        val target = maxOf(0, state.value.messages.size + 2)
        listState.scrollToItem(target)
    }
}
