/*
 * Draws a visibility panel in one of two modes chosen by kind. Kind 0 draws two chips for the
 * "band" and "full" levels. Any other kind draws a heading and a selector over
 * ReasonOptions.noneOptions, and, while state is not "none", a nested kind-0 panel. The nested
 * panel gets state and options swapped, so its chips read the outer options value while the
 * selector writes the outer state through DisputeListBuilder's kind-0 path.
 */
package app.feedback

import androidx.compose.runtime.MutableState
import app.learn.SyncUiKt
import app.ui.FileActionButton

class VisibilityPanelContent(
    private val kind: Int,
    private val state: MutableState<String>,
    private val options: MutableState<String>,
    private val onChange: (String, String) -> Unit,
    private val enabled: Boolean,
) : (Any?, Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(panel: Any?, composerArg: Any?, flagsArg: Any?) {
        val composer = composerArg as A0.s_2
        val flags = (flagsArg as Number).toInt()
        // When this check holds, both kinds call composer.P() and return before drawing anything.
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
            return
        }
        if (kind == 0) {
            // Chip row: "band" and "full" detail levels
            val bandSelected = state.value == "band"
            composer.W(2104504070)
            // The stored click object is reused unless enabled, state, onChange or options is
            // reported changed, or the stored value is A0.n_2.a; in those cases a new
            // VisibilityChipClick is built and stored.
            val bandChanged = composer.h(enabled) or composer.g(state) or composer.g(onChange) or composer.g(options)
            var onBand = composer.L()
            val empty = A0.n_2.a
            if (bandChanged || onBand === empty) {
                val click = VisibilityChipClick(0, state, options, onChange, enabled)
                composer.g0(click)
                onBand = click
            }
            composer.q(false)
            w0.D0_2.c(bandSelected, onBand as () -> Unit, VisibilityChipLabels.band, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
            // The two selections are tested separately, so a value other than "band" or "full"
            // leaves both chips unselected. The full chip's click follows the same reuse rule as
            // the band chip.
            val fullSelected = state.value == "full"
            composer.W(2104508198)
            val fullChanged = composer.h(enabled) or composer.g(state) or composer.g(onChange) or composer.g(options)
            var onFull = composer.L()
            if (fullChanged || onFull === empty) {
                val click = VisibilityChipClick(1, state, options, onChange, enabled)
                composer.g0(click)
                onFull = click
            }
            composer.q(false)
            w0.D0_2.c(fullSelected, onFull as () -> Unit, VisibilityChipLabels.full, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
            return
        }
        w0.T5_2.b(
            "Who can see it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, (composer.l(w0.B6_2.a) as w0.A6_2).h, composer, 6, 0, 65534,
        )
        val modifier = M0.n_2.b
        e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 4f))
        val choices = ReasonOptions.noneOptions
        val refA = state.value
        composer.W(1352447807)
        val changed = composer.h(enabled) or composer.g(state) or composer.g(onChange) or composer.g(options)
        var onSelect = composer.L()
        if (changed || onSelect === A0.n_2.a) {
            // DisputeListBuilder's kind 0 writes the picked string into state and calls
            // onChange(picked, options.value) only when enabled; with enabled false, picks are
            // ignored.
            onSelect = DisputeListBuilder(state, options, onChange, enabled)
            composer.g0(onSelect)
        }
        composer.q(false)
        val spacing = 8f
        FileActionButton.draw(
            choices, refA, onSelect as (Any?) -> Unit,
            androidx.compose.foundation.layout.a_2.o(modifier, 0f, spacing, 0f, 0f, 13), composer, 3072, 0,
        )
        composer.W(1352450926)
        // The chip row is passed only while state differs from "none", so picking "none" drops it.
        if (state.value != "none") {
            e0.Q_2.a(
                androidx.compose.foundation.layout.a_2.o(modifier, 0f, spacing, 0f, 0f, 13), e0.m_2.g(spacing),
                null, 0, 0, null, I0.e_2.c(-1653478693, VisibilityPanelContent(0, options, state, onChange, enabled), composer),
                composer, 1572918, 60,
            )
        }
        composer.q(false)
        // This notice appears only when enabled is false, below the selector and chips, which are
        // still drawn.
        if (!enabled) {
            SyncUiKt.notice("Changing who sees it needs internet.", null, composer, 6, 2)
        }
    }
}
