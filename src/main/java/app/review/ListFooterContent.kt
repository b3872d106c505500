/*
 * Renders one of three footers for the review list, chosen by kind: a retry bar for a load error,
 * an empty-state panel, or a load-more button. Each reads stateHolder.value during composition and
 * wires its callback to the ReviewsViewModel.
 */
package app.review

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import common.ViewModelAction
import components.ErrorBar
import components.FullEmptyState
import components.LoadMoreButton
import icons.AppIcons

class ListFooterContent(
    private val viewModel: ReviewsViewModel,
    private val stateHolder: MutableState<ReviewsUiState>,
    private val kind: Int, // 0 = RefreshFooter, 1 = EmptyFooter, 2 = MoreFooter
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any kind other than 0 or 1 gives the load-more footer.
        when (kind) {
            0 -> RefreshFooter()
            1 -> EmptyFooter()
            else -> MoreFooter()
        }
    }

    @Composable
    private fun RefreshFooter() {
        // This footer requires a non-null error; the !! throws a NullPointerException if it is
        // composed while error is null.
        val error = stateHolder.value.error!!
        // Retry is bound to viewModel.refresh and remembered per view model.
        ErrorBar(message = error, onRetry = remember(viewModel) { viewModel::refresh })
    }

    @Composable
    private fun EmptyFooter() {
        val icon = AppIcons.reviews
        // With any active filter, the panel suggests removing one and offers Clear filters; with
        // none, actionLabel is null.
        val message = if (stateHolder.value.filters.activeCount() > 0) "Try removing a filter." else "No one has reviewed this company yet."
        val actionLabel = if (stateHolder.value.filters.activeCount() > 0) "Clear filters" else null
        FullEmptyState(
            icon = icon,
            title = "No reviews match",
            message = message,
            actionLabel = actionLabel,
            onAction = remember(viewModel) { ViewModelAction(22, viewModel) },
        )
    }

    @Composable
    private fun MoreFooter() {
        val state = stateHolder.value
        val page = state.page
        // More pages are offered only when a page exists and fewer items are loaded than
        // page.size. For example, 20 items with page.size 45 gives true, 45 of 45 gives false, and
        // a null page gives false.
        val hasMore = page != null && state.items.size < page.size
        LoadMoreButton(
            loading = state.loading,
            hasMore = hasMore,
            onClick = remember(viewModel) { viewModel::more },
        )
    }
}
