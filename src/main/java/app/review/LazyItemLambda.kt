/*
 * Renders one of three review-list item bodies, chosen by caseIndex. Case 0 shows the rated chip
 * with an ActionLambda click handler. Case 1 shows an error card that retries through
 * owner.refresh. Any other index shows a load-more footer that calls owner.more. Every case reads
 * state.value while composing, so the item recomposes when the state changes.
 */
package app.review

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions.ActionLambda
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton

/** Item bodies of the review list; [caseIndex] selects which one is shown. */
class LazyItemLambda(val owner: ReviewViewModel, val state: State<ExploreUiState>, val caseIndex: Int) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        when (caseIndex) {
            0 -> {
                val rated = state.value.rated
                // remember is keyed on owner and state, so the handler is rebuilt only when one of
                // them changes.
                val onClick = remember(owner, state) { ActionLambda(owner, 11, state) }
                H0.M0_2.c(rated, onClick, BulletReview.chipLabel, androidx.compose.foundation.layout.c_2.f(Modifier, 48f))
            }
            1 -> {
                // This case requires error to be set; a null error throws here.
                val error = state.value.error!!
                val onRetry = remember(owner) { owner::refresh }
                LoadingButton.ErrorCard(error, onRetry = onRetry)
            }
            else -> {
                val loading = state.value.loading
                val hasMore = state.value.hasMore
                val onMore = remember(owner) { owner::more }
                EditableSection.LoadMoreFooter(loading = loading, hasMore = hasMore, onMore = onMore)
            }
        }
    }
}
