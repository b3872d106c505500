/*
 * Draws one piece of the question-bank screen, chosen by the case index: the scope chip row, the
 * sort dropdown, the skill-area dropdown, an error view with retry, or a load-more footer. Each
 * branch takes its current value from the QbUi state. It wraps an owner method in a callback
 * cached through the composer and passes that callback to the shared view. The cached callback is
 * rebuilt when composer.i(owner) is true or when L() returns the n_2.a sentinel.
 */
package app.ui

import A0.n_2
import A0.s_2
import app.ai.ui.FilterOption
import app.ui3.ErrorViews
import app.ui3.FilterControls
import app.ui3.LoadMoreViews

private class SortLambda(
    private val state: QbUi,
    private val owner: InterviewViewModel,
    private val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as s_2
        val changed = (p3 as Number).toInt()
        // When the masked change bits equal 16 and composer.C() is true, the method calls P and
        // returns without drawing anything.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
            return
        }
            when (caseIndex) {
            0 -> {
                // Callbacks are kept in the composition and rebuilt only when the owner changes.
                composer.W(1924245281)
                val ownerChanged = composer.i(owner)
                var onSelect = composer.L()
                if (ownerChanged || onSelect == n_2.a) {
                    onSelect = { value: String -> owner.setScope(value) }
                    composer.g0(onSelect)
                }
                composer.q(false)
                FilterControls.chipRow(
                    QuestionBankParser.scopeOptions,
                    state.scope,
                    onSelect as (String) -> Unit,
                    null,
                    composer,
                    0,
                    8,
                )
            }

            1 -> {
                // Each sort pair supplies the first two FilterOption arguments, and the third is
                // left null.
                val options = QuestionBankParser.sortOptions.map { FilterOption(it.first, it.second, null) }
                composer.W(1924250368)
                val ownerChanged = composer.i(owner)
                var onSelect = composer.L()
                if (ownerChanged || onSelect == n_2.a) {
                    onSelect = { value: String -> owner.setSort(value) }
                    composer.g0(onSelect)
                }
                composer.q(false)
                FilterControls.dropdown(
                    options,
                    state.sort,
                    onSelect as (String) -> Unit,
                    null,
                    composer,
                    0,
                    8,
                )
            }

            2 -> {
                // A blank-valued "Any skill area" entry comes first, followed by at most 30
                // competencies. With 45 competencies the dropdown lists 31 options.
                val options = listOf(FilterOption("", "Any skill area", null)) +
                    state.competencies.take(30).map { FilterOption(it, it, null) }
                // A null competency becomes "", which matches the blank "Any" entry, so that entry
                // shows as selected.
                val selected = state.competency.orEmpty()
                composer.W(1924259415)
                val ownerChanged = composer.i(owner)
                var onSelect = composer.L()
                if (ownerChanged || onSelect == n_2.a) {
                    onSelect = { value: String -> owner.setCompetency(value) }
                    composer.g0(onSelect)
                }
                composer.q(false)
                FilterControls.dropdown(
                    options,
                    selected,
                    onSelect as (String) -> Unit,
                    null,
                    composer,
                    0,
                    8,
                )
            }

            3 -> {
                // This branch requires state.error to be non-null, or the !! throws
                // NullPointerException.
                val error = state.error!!
                composer.W(1924270852)
                val ownerChanged = composer.i(owner)
                var onRetry = composer.L()
                if (ownerChanged || onRetry == n_2.a) {
                    // Retry runs the owner's search again.
                    onRetry = owner::search
                    composer.g0(onRetry)
                }
                composer.q(false)
                ErrorViews.errorWithRetry(0, 2, composer, error, null, onRetry as () -> Unit)
            }

            else -> {
                val loading = state.loading
                // The footer is told more results exist only while state.next is non-null.
                val hasMore = state.next != null
                composer.W(1924283458)
                val ownerChanged = composer.i(owner)
                var onMore = composer.L()
                if (ownerChanged || onMore == n_2.a) {
                    onMore = owner::more
                    composer.g0(onMore)
                }
                composer.q(false)
                LoadMoreViews.loadMoreFooter(loading, hasMore, onMore as () -> Unit, composer, 0)
            }
        }
    }
}
