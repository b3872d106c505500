/*
 * Computes a list index two past the message count and passes it to listState.f, but only when
 * shouldScroll is true.
 */
package app.coach

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToLatest(shouldScroll: Boolean, listState: LazyListState, state: MutableState<CoachState>) {
    if (shouldScroll) {
        // With 5 messages the index is 7.
        val target = state.value.messages.size + 2
        val index = if (target < 0) 0 else target
        listState.f(index)
    }
}
