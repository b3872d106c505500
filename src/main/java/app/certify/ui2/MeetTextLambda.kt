/*
 * Supplies three small composable bodies that each show a text together with a checked flag: a row
 * pairing x0_2.a with the text, the text followed by a check mark when checked, and an
 * OptionLabel. The secondary constructor always selects kind 0; kinds 1 and 2 come only from the
 * primary constructor, and any kind above 1 falls to OptionLabel.
 */
package app.certify.ui2

import H0.L7_2
import H0.M7_2
import H0.b7_2
import app.ui.components.OptionLabel
import kotlin.jvm.functions.Function2

class MeetTextLambda(
    val text: String,
    val checked: Boolean,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes checked first, unlike the primary constructor, and always yields kind 0.
     */
    constructor(checked: Boolean, text: String) : this(text, checked, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is the composer and p2 the change flags; when the flags masked by 3 equal 2
                // and C() returns true, only P() runs.
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = X0.n_2.b
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 10.0f, 8.0f)
                    val alignment = X0.b_2.X
                    val measurePolicy = p0.m0_2.b(p0.m_2.a, alignment, composer, 48)
                    // Row layout: emits the node and applies measure policy, locals and modifier
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, rowModifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val rowScope = p0.p0_2.a
                    // checked is the first argument of x0_2.a; the row holds it, then a 6.0f
                    // spacer from c_2.r, then the text.
                    H0.x0_2.a(checked, null, null, false, null, null, composer, 48, 60)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 6.0f))
                    val style = (composer.l(M7_2.a) as L7_2).k
                    val textModifier = androidx.compose.foundation.layout.a_2.p(
                        rowScope.b(modifier, 1.0f, true), 0.0f, 12.0f, 0.0f, 0.0f, 13
                    )
                    b7_2.b(
                        text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        65532
                    )
                    // q(true) closes the row started by a0(), after all of its children are
                    // emitted.
                    composer.q(true)
                }
            }
            1 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Checked text gets two spaces and a check mark appended; unchecked text is
                    // shown as it is.
                    val mark = if (checked) "  \u2713" else ""
                    b7_2.b(
                        androidx.datastore.preferences.protobuf.P_2.p(StringBuilder(), text, mark),
                        androidx.compose.foundation.layout.a_2.l(X0.n_2.b, 14.0f), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).j, composer, 48, 0, 65532
                    )
                }
            }
            else -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // No modifier is passed; OptionLabel receives text and checked directly.
                    OptionLabel(text, checked, null, composer, 0)
                }
            }
        }
        return Unit
    }
}
