/*
 * Supplies items for the company reviews list, and each item reads the current CompanyReviewsState
 * from reviewState every time it runs. Kind 0 shows the error with a retry bound to the view
 * model's refresh. Kind 1 shows an empty state whose text depends on the active filters. Any other
 * kind shows the load-more footer. Each callback is cached in a remembered slot keyed by the view
 * model instance.
 */
package app.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import components.ListParts
import components.StatusViews
import icons.AppIcons
import reviewlist.ReviewListAction
import runtime.ComposerConstants
import runtime.MutableValue
import runtime.UiComposer

/** Items of the company reviews list; [kind] picks the error, empty or load-more item. */
class ReviewsLazyItems(
    val viewModel: CompanyReviewsViewModel,
    val reviewState: MutableValue<*>,
    val kind: Int,
) : Function3<LazyItemScope, UiComposer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: UiComposer, intValue: Int) {
        when (kind) {
            // The body is bypassed only when intValue and 17 equals 16 and the composer allows
            // skipping.
            0 -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                val state = (reviewState.value) as CompanyReviewsState
                // This item is only valid while the state holds an error; the !! throws if error
                // is null.
                val msg = state.error!!
                composer.startReplaceGroup(353823161)
                val changed = composer.changedInstance(viewModel)
                var onRetry = composer.rememberedValue()
                // The bound refresh reference is rebuilt only for a new view model instance or
                // when the slot still holds EMPTY.
                if (changed || onRetry === ComposerConstants.EMPTY) {
                    onRetry = viewModel::refresh
                    composer.updateRememberedValue(onRetry)
                }
                composer.endGroup(false)
                StatusViews.errorView(0, 2, composer, msg, null, onRetry as () -> Unit)
            } else {
                composer.skipToGroupEnd()
            }

            1 -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                val filtered = AppIcons.EMPTY_STATE
                val empty = (reviewState.value) as CompanyReviewsState
                // With 2 active filters the text is "Try removing a filter." and a "Clear filters"
                // action appears. With 0 filters the no-reviews text shows and the action is null.
                val isEmpty = empty.filters.activeCount() > 0
                val emptyMsg = if (isEmpty) {
                    "Try removing a filter."
                } else {
                    "No one has reviewed this company yet."
                }
                val action = if (((reviewState.value) as CompanyReviewsState).filters.activeCount() > 0) "Clear filters" else null
                composer.startReplaceGroup(353833152)
                val changed = composer.changedInstance(viewModel)
                var clearFilters = composer.rememberedValue()
                if (changed || clearFilters === ComposerConstants.EMPTY) {
                    // The callback is built even when action is null, so emptyView always receives
                    // a non-null lambda.
                    clearFilters = ReviewListAction(6, viewModel)
                    composer.updateRememberedValue(clearFilters)
                }
                composer.endGroup(false)
                StatusViews.emptyView(54, 16, composer, null, clearFilters as () -> Unit, filtered, "No reviews match", emptyMsg, action)
            } else {
                composer.skipToGroupEnd()
            }

            else -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                val state = (reviewState.value) as CompanyReviewsState
                val items = state.loadingMore
                val page = (reviewState.value) as CompanyReviewsState
                val summary = page.summary
                // More pages exist while fewer reviews are loaded than the summary's total
                val hasMore = summary != null && page.reviews.size < summary.total
                composer.startReplaceGroup(353870550)
                val changed = composer.changedInstance(viewModel)
                var onMore = composer.rememberedValue()
                if (changed || onMore === ComposerConstants.EMPTY) {
                    onMore = viewModel::more
                    composer.updateRememberedValue(onMore)
                }
                composer.endGroup(false)
                // The footer receives the loadingMore value alongside hasMore and the remembered
                // more callback.
                ListParts.loadMoreFooter(items, hasMore, onMore as () -> Unit, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
