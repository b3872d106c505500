/*
 * One callback class serves three roles, and the constructor that is used picks the role. Each
 * public constructor fixes kind and packs its own arguments into primary and secondary, which
 * invoke casts back to their types. Kind 0 records a chosen string and reports it, together with
 * another state's string, to a two-argument callback. Kinds 1 and 2 receive a LazyListScope and
 * add list items built from the ui state held in state, while enabled switches some of those items
 * on or off.
 */
package app.campus.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.details.DetailItem
import app.explore.ExploreItemKey
import app.explore.ExploreRow
import app.explore.ExploreScreenModel
import app.explore.ExploreSectionItem
import app.explore.ExploreSingletons
import app.explore.ExploreUiState
import app.items.StateItem
import app.lists.IndexedContentType
import app.nav.AppNavigator
import app.review.ReviewListSingletons
import app.review.ReviewRowItem
import app.review.ReviewTopItem
import app.review.ReviewUiState
import app.review.ReviewViewModel
import app.util.ListKey
import app.widgets.ItemContentType
import app.widgets.StateBanner

// kind 0: selection handler for a String value; kind 1: review list items; kind 2: explore list items.
class ReviewListContent private constructor(
    val kind: Int,
    val enabled: Boolean,
    val primary: Any?,
    val state: MutableState<Any?>,
    val secondary: Any?,
) : (Any) -> Unit {

    /**
     * Kind 0: primary holds the callback, and secondary holds the other state whose String value
     * becomes the callback's second argument.
     */
    constructor(
        callback: (String, String) -> Unit,
        state: MutableState<Any?>,
        other: MutableState<Any?>,
        enabled: Boolean,
    ) : this(0, enabled, callback, state, other)

    /**
     * Kind 2: the model goes in primary and the navigator in secondary. This is the reverse of
     * kind 1's order.
     */
    constructor(
        state: MutableState<Any?>,
        model: ExploreScreenModel,
        navigator: AppNavigator,
        enabled: Boolean,
    ) : this(2, enabled, model, state, navigator)

    /**
     * Kind 1: the navigator goes in primary and the view model in secondary.
     */
    constructor(
        enabled: Boolean,
        navigator: AppNavigator,
        viewModel: ReviewViewModel,
        state: MutableState<Any?>,
    ) : this(1, enabled, navigator, state, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val s = it as String
                // When disabled, the pick is dropped, and neither state nor the callback sees it.
                if (enabled) {
                    state.value = s
                    // The other state must hold a non-null String, or this cast throws. Picking
                    // "x" while it holds "y" calls the callback with ("x", "y").
                    val value = (secondary as MutableState<*>).value as String
                    (primary as (String, String) -> Unit)(s, value)
                }
            }
            1 -> {
                val scope = it as LazyListScope
                val viewModel = secondary as ReviewViewModel
                // The top item and the notices item are added only when enabled is false, and the
                // notices item also needs at least one notice.
                if (!enabled) {
                    scope.item(content = ReviewTopItem(primary as AppNavigator, viewModel, state, 1))
                }
                if (!enabled && (state.value as ReviewUiState).notices.isNotEmpty()) {
                    scope.item(content = StateItem(state, 24))
                }
                val reviews = (state.value as ReviewUiState).reviews
                // There is one row per review, and the key is null, so rows are identified by
                // position.
                scope.items(reviews.size, null, IndexedContentType(reviews, 27), ReviewRowItem(reviews, 1))
                // The end item is added only while more reviews are loading and enabled is true.
                if ((state.value as ReviewUiState).loadingMore && enabled) {
                    scope.item(content = ReviewListSingletons.endItem)
                }
                val selected = (state.value as ReviewUiState).selected
                // The detail item for the selected review always comes after the rows.
                if (selected != null) {
                    scope.item(content = DetailItem(selected, 13, viewModel))
                }
            }
            else -> {
                val scope = it as LazyListScope
                scope.item(content = ExploreSingletons.header)
                // The filter section (tag 0) is added only when at least one filter exists.
                val empty = (state.value as ExploreUiState).filters.isEmpty()
                val model = primary as ExploreScreenModel
                if (!empty) {
                    scope.item(content = ExploreSectionItem(model, state, 0))
                }
                if ((state.value as ExploreUiState).showBanner && !enabled) {
                    scope.item(content = StateBanner(state, 8))
                }
                // With no items, only one placeholder is shown: loading wins over error, and error
                // wins over empty. For example, empty items with loading true and an error set
                // still show the loading item.
                if ((state.value as ExploreUiState).items.isEmpty() && (state.value as ExploreUiState).loading) {
                    scope.item(content = ExploreSingletons.loading)
                } else if ((state.value as ExploreUiState).items.isEmpty() && (state.value as ExploreUiState).error != null) {
                    scope.item(content = ExploreSectionItem(model, state, 1))
                } else if ((state.value as ExploreUiState).items.isEmpty()) {
                    scope.item(content = ExploreSingletons.empty)
                } else {
                    val items = (state.value as ExploreUiState).items
                    // Rows here get keys, unlike the review list, so an item keeps its slot when
                    // the list changes.
                    val key = ExploreItemKey(5)
                    scope.items(
                        items.size,
                        ListKey(key, 4, items),
                        ItemContentType(items, 7),
                        ExploreRow(items, state, secondary as AppNavigator),
                    )
                }
                // The trailing section (tag 2) is added only when there are rows above it.
                if ((state.value as ExploreUiState).items.isNotEmpty()) {
                    scope.item(content = ExploreSectionItem(model, state, 2))
                }
            }
        }
    }
}
