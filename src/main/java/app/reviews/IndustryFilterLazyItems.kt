/*
 * Draws one of three industry filter list sections for GradesViewModel, chosen by kind: 0 a
 * dropdown of industries, 1 an error panel whose retry calls refresh, any other value a header
 * whose action calls more. Each branch reads MutableState<UiState2> when it draws. It reuses the
 * callback from composer.L() unless composer.i(viewModel) is true or the value is the A0.n_2.a
 * marker; in those cases it builds one and hands it to composer.g0. The dropdown branch also
 * shapes its own options, and the header computes hasMore itself instead of reading a stored flag.
 */
package app.reviews

import androidx.compose.runtime.MutableState
import app.callbacks.FilterCallbacks
import app.ai.ui.FilterOption
import app.ui3.ErrorPanel
import app.ui3.FilterDropdown
import app.ui3.SectionHeader

class IndustryFilterLazyItems(
    val viewModel: GradesViewModel,
    val state: MutableState<UiState2>,
    val kind: Int,
) : (Any?, A0.s_2, Int) -> Any? {

    override fun invoke(scope: Any?, composer: A0.s_2, changed: Int): Any? {
        when (this.kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // This fixed entry has an empty code and a null count, and it is placed first.
                    // The dropdown therefore lists it ahead of the loaded industries, including
                    // when industries is empty.
                    val allIndustries: Collection<FilterOption> = listOf(FilterOption("", "All industries", null))
                    val industries = state.value.industries
                    val industryOptions = industries.map { industry ->
                        val code = industry.code
                        val name = industry.name
                        FilterOption(code, A0.o_2.l(name ?: "\u2013", " \u00b7 ", code), industry.count)
                    }
                    val options = allIndustries + industryOptions
                    val industry = state.value.industry
                    // A null industry becomes the same code string used by the leading All
                    // industries option, so that option shows as selected when no filter is set.
                    val selected = industry ?: ""
                    composer.W(2138047646)
                    val invalid = composer.i(viewModel)
                    var onSelect = composer.L()
                    if (invalid || onSelect === A0.n_2.a) {
                        // The selection callback is FilterCallbacks built with kind 19 and only
                        // the view model, so only the view model is checked to decide whether to
                        // rebuild it.
                        onSelect = FilterCallbacks(19, viewModel)
                        composer.g0(onSelect)
                    }
                    val onSelectAction = onSelect as (Any?) -> Any?
                    composer.q(false)
                    FilterDropdown.show(options, selected, onSelectAction, null, composer, 0, 8)
                }
                return Unit
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Requires a recorded error; the !! throws NullPointerException when
                    // state.value.error is null.
                    val error = state.value.error!!
                    composer.W(2138059810)
                    val invalid = composer.i(viewModel)
                    var onRetry = composer.L()
                    if (invalid || onRetry === A0.n_2.a) {
                        onRetry = viewModel::refresh
                        composer.g0(onRetry)
                    }
                    val retryAction = onRetry as () -> Any?
                    composer.q(false)
                    ErrorPanel.show(0, 2, composer, error, null, retryAction)
                }
                return Unit
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val loading = state.value.loading
                    // More pages are offered while fewer items are loaded than total. For example,
                    // 20 of 45 gives true and 45 of 45 gives false.
                    val hasMore = state.value.items.size < state.value.total
                    composer.W(2138090975)
                    val invalid = composer.i(viewModel)
                    var onMore = composer.L()
                    if (invalid || onMore === A0.n_2.a) {
                        val moreReference = viewModel::more
                        composer.g0(moreReference)
                        onMore = moreReference
                    }
                    val moreAction = onMore as () -> Any?
                    composer.q(false)
                    SectionHeader.show(loading, hasMore, moreAction, composer, 0)
                }
                return Unit
            }
        }
    }
}
