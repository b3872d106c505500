/*
 * Builds two calendar controls from a CalendarUi snapshot. Kind 0 draws one D0_2 item, selected
 * while needsActionOnly is set. It uses a code-13 ClickAction on the state, a CalendarLabelContent
 * kind-0 label, and colours merged from c2_2 defaults. Any other kind draws one p4_2 segment per
 * CalendarMode in declaration order, selected when it equals state.mode. Each segment has a
 * code-14 ClickAction, a shape from its position and a LabelContent label.
 */
package app.calendar

import A0.n_2
import A0.s_2
import actions.ClickAction
import labels.LabelContent
import w0.D0_2
import w0.E4_2
import w0.N0_2
import w0.P0_2
import w0.c2_2
import w0.j4_2
import w0.p4_2
import w0.q4_2

/**
 * p1 is ignored for kind 0 and cast to E4_2 otherwise, so any other type there throws a
 * ClassCastException.
 */
class CalendarSegmentContent(
    val state: CalendarUi,
    val viewModel: AgendaViewModel,
    val kind: Int,
) : (Any, s_2, Int) -> Unit {
    override fun invoke(
        p1: Any,
        p2: s_2,
        p3: Int,
    ) {
        when (kind) {
            0 -> {
                val composer = p2
                val _changed = p3
                // Kind 0 bypasses drawing only when p3 masked with 0x11 equals 16 and C() is true.
                if ((_changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val selected = state.needsActionOnly
                    composer.W(1396905547)
                    // The action is rebuilt when composer.i reports viewModel or state, or when
                    // L() yields n_2.a. Because it captures state, a reused action would still
                    // hold the earlier snapshot.
                    val change = composer.i(viewModel) or composer.i(state)
                    var onDone = composer.L()
                    if (change || onDone == n_2.a) {
                        onDone = ClickAction(viewModel, 13, state)
                        composer.g0(onDone)
                    }
                    composer.q(false)
                    // The label lambda gets its own key and reads the same state given to this
                    // instance.
                    val label = I0.e_2.c(705348883, CalendarLabelContent(state, 0), composer)
                    val colorSchemeLocal = P0_2.a
                    // selectedContainer, the y field of the N0_2 read for P0_2.a, feeds only the
                    // ninth colour slot.
                    val selectedContainer = (composer.l(colorSchemeLocal) as N0_2).y
                    val i = T0.u_2.i
                    // For example, with i equal to 16L, twelve slots take their defaults fields,
                    // and the ninth takes selectedContainer unless that is also 16L.
                    val defaults = c2_2.a(composer.l(colorSchemeLocal) as N0_2)
                    // Unspecified colors (16L) fall back to the defaults.
                    val colors = q4_2(
                        if (i != 16L) i else defaults.a,
                        if (i != 16L) i else defaults.b,
                        if (i != 16L) i else defaults.c,
                        if (i != 16L) i else defaults.d,
                        if (i != 16L) i else defaults.e,
                        if (i != 16L) i else defaults.f,
                        if (i != 16L) i else defaults.g,
                        if (i != 16L) i else defaults.h,
                        if (selectedContainer == 16L) defaults.i else selectedContainer,
                        if (i != 16L) i else defaults.j,
                        if (i != 16L) i else defaults.k,
                        if (i != 16L) i else defaults.l,
                        if (i == 16L) defaults.m else i,
                    )
                    // Only selected, the cached action, the label and colors are supplied here;
                    // the other optional arguments are null or false.
                    D0_2.c(
                        selected,
                        onDone as () -> Unit,
                        label,
                        null,
                        false,
                        null,
                        null,
                        null,
                        colors,
                        null,
                        null,
                        null,
                        composer,
                        384,
                        0,
                        3832,
                    )
                }
            }
            else -> {
                val scope = p1 as E4_2
                val composer = p2
                val _changed = p3
                // If p3 has no bits in mask 6, bit 4 or 2 is added from composer.g(scope). For
                // example, p3 = 0 with g false gives dirty = 2.
                val dirty = if ((_changed and 6) == 0) _changed or (if (composer.g(scope)) 4 else 2) else _changed
                // Drawing is bypassed only when dirty masked with 0x13 equals 18 and C() is true.
                // For dirty = 2 the mask gives 2, so the segments are drawn.
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Each mode adds one W/q pair and one segment. Its index and the total entry
                    // count are passed to j4_2.c for the shape.
                    CalendarMode.entries.forEachIndexed { index, mode ->
                        val selected = state.mode == mode
                        composer.W(718483378)
                        // Each mode's action is rebuilt when composer.i(viewModel) or
                        // composer.g(mode) is true, or when L() yields n_2.a.
                        val change = composer.i(viewModel) or composer.g(mode)
                        var onClick = composer.L()
                        if (change || onClick == n_2.a) {
                            onClick = ClickAction(viewModel, 14, mode)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        val shape = j4_2.c(index, CalendarMode.entries.size, composer)
                        val label = I0.e_2.c(-1731517100, LabelContent(28, mode), composer)
                        // Only the bits of dirty in mask 0xe are forwarded, together with the
                        // fixed 6.
                        p4_2.a(
                            scope,
                            selected,
                            onClick as () -> Unit,
                            shape,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            label,
                            composer,
                            dirty and 0xe,
                            6,
                        )
                    }
                }
            }
        }
    }
}
