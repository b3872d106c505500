/*
 * Returns the composable content for an extra campaign list item, chosen by kind. Kind 0 shows an
 * error banner whose retry reloads the rows. Any other kind shows a load-more indicator.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.jobs.ui.ErrorBanner
import app.jobs.ui.LoadMoreIndicator

internal fun ListItemRenderer(
    state: CampaignUiState,
    owner: CampaignViewModel,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = when (kind) {
    0 -> {
        {
            // Render this item only while state.error is set, because a null error throws here.
            val error = state.error!!
            val onReload = remember(owner) { owner::reloadRows }
            ErrorBanner(onRetry = onReload, error = error)
        }
    }

    else -> {
        {
            val canLoadMore = state.canShow && state.rows.isNotEmpty()
            val loadingMore = state.message != null
            // Keying remember on owner keeps the same callback across recompositions until the
            // view model changes.
            val onLoadMore = remember(owner) { ChipCallback(12, owner) }
            LoadMoreIndicator(canLoadMore, loadingMore, onLoadMore)
        }
    }
}
