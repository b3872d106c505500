/*
 * Chooses a lazy-list footer body from kind: 0 shows the error box, whose retry refreshes the view
 * model, and any other value shows the load-more footer driven by the loading and more flags.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.actions2.loadMoreFooter
import app.actions2.showErrorBox

/** Renders a lazy-list footer item: error state or the load-more footer. */
internal class LazyItemLambda(
    private val kind: Int,
    private val viewModel: ApplicationsDataSource,
    private val uiState: State<ApplicationSnapshot>,
) {

    val content: @Composable LazyItemScope.() -> Unit = {
        if (kind == 0) {
            // Kind 0 requires the error to be set, because the non-null assertion throws when it
            // is null.
            val errMsg = uiState.value.error!!
            showErrorBox(errMsg = errMsg, onRetry = viewModel::refresh)
        } else {
            val loading = uiState.value.loading
            val more = uiState.value.more
            loadMoreFooter(loading, more, viewModel::more)
        }
    }
}
