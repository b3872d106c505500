/*
 * Builds picker content chosen by kind: for kind 0, one clickable row per option; otherwise, a
 * column with a text field bound to state and a Save button. text serves as the current option for
 * kind 0 and as the field label otherwise. OptionClick, StateSetter and SaveClick receive state
 * and/or onPick, and composer slots cache them between calls.
 */
package app.ui

import controls.Buttons
import forms.FieldLabel
import app.records.StateSetter

// kind 0: dropdown items for the current value plus the presets; otherwise the edit sheet
// with a text field and a Save button that is enabled once the field is not blank.
internal class OptionSheetContent(
    private val kind: Int,
    private val state: A0.j0_2<String>,
    private val onPick: (String) -> Unit,
    private val text: String,
) : (e0.C_2, A0.s_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: e0.C_2, composer: A0.s_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The current value goes first and distinct drops repeats, so text "B" with
                    // presets [A, B] yields [B, A], and B appears only once.
                    for (option in (listOf(text) + optionPresets).distinct()) {
                        val label = I0.e_2.c(-2126526696, LabelText(option, 15), composer)
                        composer.W(-1303575659)
                        val pick = onPick
                        // A new OptionClick is built only when composer.g reports a change for the
                        // callback or the option, or when the slot holds the A0.n_2.a sentinel.
                        // The W(-1303575659) to q(false) group wraps this once per loop iteration.
                        val invalid = composer.g(pick) or composer.g(option)
                        var onClick = composer.L()
                        if (invalid || onClick === A0.n_2.a) {
                            onClick = OptionClick(0, state, pick, option)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        w0.t_2.b(label, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = M0.n_2.b
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 16f, 0.0f, 2)
                    val measurePolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, padded)
                    val constructor = l1.j.b
                    // composer.O selects between composer.m(constructor) and composer.j0(). After
                    // that, the measure policy, locals and materialized modifier are stored
                    // through A0.e_2.a0 before the children. The composer.q(true) at the end of
                    // the branch follows them.
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setHash = l1.j.g
                    // The hash is written through O2.d_2.s only when composer.O is true or the
                    // stored value differs from composer.P.
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val current = state.value
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1769130556)
                    val label = text
                    val labelChanged = composer.g(label)
                    var semantics = composer.L()
                    val empty = A0.n_2.a
                    // StringBlock(label, 13) is rebuilt only when composer.g reports a changed
                    // label or the slot holds the sentinel.
                    if (labelChanged || semantics === empty) {
                        semantics = StringBlock(label, 13)
                        composer.g0(semantics)
                    }
                    composer.q(false)
                    val fieldSemantics = s1.m_2.b(fieldModifier, false, semantics as (Any?) -> Unit)
                    composer.W(1769126450)
                    var onValueChange = composer.L()
                    // There is no key check here, so StateSetter(state, 7) is built only when the
                    // slot holds the A0.n_2.a sentinel.
                    if (onValueChange === empty) {
                        onValueChange = StateSetter(state, 7)
                        composer.g0(onValueChange)
                    }
                    composer.q(false)
                    w0.F3_2.b(current, onValueChange as (Any?) -> Unit, fieldSemantics, false, false, null, I0.e_2.c(1807210930, FieldLabel(label, 1), composer),
                            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                            null, composer, 1572912, 12582912, 0, 8257464)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // Save is enabled only when the value contains a non-whitespace character: ""
                    // and "  " disable it, while " x " enables it.
                    val enabled = state.value.isNotBlank()
                    composer.W(1769134354)
                    val save = onPick
                    val saveChanged = composer.g(save)
                    var onSave = composer.L()
                    // SaveClick is keyed only on onPick; the state it receives is the one present
                    // when the click handler is built.
                    if (saveChanged || onSave === empty) {
                        onSave = SaveClick(save, state, 1)
                        composer.g0(onSave)
                    }
                    composer.q(false)
                    Buttons.primary(54, 4, composer, buttonModifier, onSave as () -> Unit, "Save", false, enabled)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    composer.q(true)
                }
            }
        }
    }
}
