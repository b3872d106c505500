/*
 * Draws one of three lazy-list items, chosen by kind, from the CalendarUi in viewModel.value. Kind
 * 0 draws the header, kind 1 draws an error card whose retry calls the selector's refresh, and any
 * other value draws the footer.
 */
package app.calendar

import A0.j0_2
import A0.n_2
import A0.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import components.ErrorViews

/**
 * kind is fixed at construction, so each instance always draws the same item, and no branch reads
 * the LazyItemScope in p1.
 */
class CalendarItemContent(
    val selector: AgendaViewModel,
    val viewModel: j0_2<CalendarUi>,
    val kind: Int,
) : (LazyItemScope, s_2, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: s_2, p3: Int) {
        when (kind) {
            0 -> {
                val composer = p2
                val _changed = p3
                // Drawing is bypassed only when p3 has bit 0x10 set, bit 0x01 clear, and
                // composer.C() returns true. For example, p3 = 0x10 with C() true calls P(), while
                // p3 = 0x11 always draws.
                if ((_changed and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    CalendarScreen.Header(
                        viewModel.value,
                        selector,
                        composer,
                        0,
                    )
                }
            }
            1 -> {
                val composer = p2
                val _changed = p3
                if ((_changed and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // The !! throws a NullPointerException when the state has no error, so kind 1
                    // must only be used while error is set.
                    val error = viewModel.value.error!!
                    composer.W(-1601371353)
                    val composerChanged = composer.i(selector)
                    var onRefresh = composer.L()
                    // A new selector::refresh reference is made when composer.i(selector) is true
                    // or L() returns n_2.a. Otherwise the value from L() is handed to ErrorCard.
                    if (composerChanged || onRefresh == n_2.a) {
                        onRefresh = selector::refresh
                        composer.g0(onRefresh)
                    }
                    composer.q(false)
                    ErrorViews.ErrorCard(
                        0,
                        2,
                        composer,
                        error,
                        null,
                        onRefresh as () -> Unit,
                    )
                }
            }
            else -> {
                val composer = p2
                val _changed = p3
                if ((_changed and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    CalendarScreen.Footer(
                        viewModel.value,
                        selector,
                        composer,
                        0,
                    )
                }
            }
        }
    }
}
