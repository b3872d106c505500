/*
 * Dispatches form callbacks by kind. Kind 0 applies a picked referral and reloads page 1. Kind 1
 * applies a whole ReviewFilter. Any other kind sets the filter's category from a string.
 */
package app.review

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class ReviewFormEventHandler(private val viewModel: TermViewModel, private val state: MutableState<Any>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // p1 must match the type that kind expects, or the cast throws ClassCastException.
                val f = p1 as ReferralModel; state.value = false
                // Replaces the whole UI state and carries over only the current filter. Page 1
                // then loads under that filter.
                viewModel.stateFlow.update { TermUiState(f.id to f.name, f.detail, it.filter) }
                viewModel.loadPage(1)
            }
            // In the else branch, a blank category string becomes null, which clears the category
            // filter.
            1 -> { val f = p1 as ReviewFilter; state.value = false; viewModel.setFilter(f) }
            else -> { val category = p1 as String; viewModel.setFilter((state.value as TermUiState).filter.copy(category = category.ifBlank { null })) }
        }
    }
}
