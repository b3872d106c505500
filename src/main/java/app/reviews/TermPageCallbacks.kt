/*
 * Acts as one callback type whose integer branch picks what it does. Branch 0 switches the term
 * page to a directory item and reloads it. Branch 1 applies a filter. Any other branch sets the
 * filter's category from text. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws.
 */
package app.reviews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

/**
 * The term page's callbacks, picked by [branch]: open a directory item, apply a filter,
 * or set the filter's category from text (blank clears it).
 */
class ReviewsPageCallbacks(
    private val viewModel: ReviewsViewModel,
    private val state: MutableState<Any?>,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val item = p1 as DirectoryItem
                state.value = false
                val id = item.id
                val name = item.name
                // The new state keeps only the current filter. Every other field falls back to the
                // ReviewUiState defaults.
                viewModel.uiState.update { current ->
                    ReviewUiState(term = id to name, slug = item.slug, filter = current.filter)
                }
                viewModel.reloadTerm(1)
            }
            1 -> {
                val filter = p1 as ReviewFilter
                state.value = false
                viewModel.setFilter(filter)
            }
            else -> {
                val category = p1 as String
                val filter = (state.value as ReviewUiState).filter
                    .copy(category = if (category.isBlank()) null else category)
                viewModel.setFilter(filter)
            }
        }
    }
}
