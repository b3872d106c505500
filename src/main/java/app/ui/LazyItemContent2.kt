/*
 * Renders a paged list's footer from the shared PagedListState: mode 0 shows the stored error with
 * a retry bound to refresh, and any other mode shows the load-more footer with more as its action.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.components.ErrorPanel
import app.ui3.SectionHeader

/** Footer rows of a paged list: the error panel with retry (mode 0), or the load-more footer. */
class LazyItemContent2(
    private val mode: Int,
    private val viewModel: PagedListViewModel,
    private val state: MutableState<PagedListState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (mode) {
            0 -> {
                // Mode 0 requires a non-null error, since the !! throws otherwise.
                val error = state.value.error!!
                // remember keyed on viewModel keeps one retry callback across recompositions.
                ErrorPanel.show(error, onRetry = remember(viewModel) { viewModel::refresh })
            }

            else -> {
                val loadingMore = state.value.loadingMore
                val hasMore = state.value.hasMore
                SectionHeader.loadMoreFooter(loadingMore, hasMore, remember(viewModel) { viewModel::more })
            }
        }
    }
}
