/*
 * Supplies the items of a lazy row: kind 0 gives one chip per journey in the state, and any other
 * kind gives one chip per entry of JourneyHelper.filterOptions. Each cell is drawn by
 * JourneyRowItem, which receives the same list, state and view model plus a kind that picks its
 * matching branch.
 */
package app.journey.ui2

import androidx.compose.foundation.lazy.LazyListScope

/** LazyListScope content for the journey row and the filter row. */
class JourneyLazyRowContent(state: JourneyUiState, callbacks: JourneyViewModel, kind: Int) :
    (LazyListScope) -> Unit {
    private val state: JourneyUiState = state
    private val callbacks: JourneyViewModel = callbacks
    private val kind: Int = kind

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val items = state.journeys
                // Keyed by journey id, so each chip keeps its remembered click handler when
                // journeys are added or reordered.
                scope.items(
                    count = items.size,
                    key = { index -> items[index].id },
                    contentType = IndexedListAccessor(items, 1),
                    itemContent = { index -> JourneyRowItem(index, items, state, callbacks, 0) },
                )
            }
            else -> {
                // Filter options pass no key, so their items are identified by position alone.
                val items = JourneyHelper.filterOptions
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedListAccessor(items, 3),
                    itemContent = { index -> JourneyRowItem(index, items, state, callbacks, 1) },
                )
            }
        }
    }
}
