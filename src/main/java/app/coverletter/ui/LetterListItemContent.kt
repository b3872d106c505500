/*
 * Builds one of three lazy-list item bodies for the letter editor and connects its inputs to the
 * shared textState and flagState. Each branch runs its body only when the `$changed` test or C()
 * allows it, and otherwise calls P(). Each callback is read back with L() and rebuilt only when
 * textState or editState reports a change or the read value is A0.n_2.a, then stored with g0().
 * Text edits go through LetterFieldUpdater, which writes a copied LetterBody with one field cut to
 * length and sets flagState to true.
 */
package app.coverletter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.calendar.ActionTask
import e0.t0
import e0.w0_2
import w0.D2_2
import w0.F3_2

/**
 * Content of a lazy list item of the letter editor, chosen by [kind]:
 * 0 the greeting field, 1 a button, any other value a row with the closing and signature fields.
 */
class LetterListItemContent(
    private val kind: Int,
    private val textState: A0.j0_2<LetterBody>,
    private val flagState: A0.j0_2<Boolean>,
    private val editState: LetterBody
) : (LazyItemScope, A0.s_2, Int) -> Unit {

    /**
     * Fixes kind to 1, the button branch; its parameters come in the order textState, editState,
     * flagState, unlike the primary constructor.
     */
    constructor(
        textState: A0.j0_2<LetterBody>,
        editState: LetterBody,
        flagState: A0.j0_2<Boolean>
    ) : this(1, textState, flagState, editState)

    override fun invoke(
        scope: LazyItemScope,
        `$composer`: A0.s_2,
        `$changed`: Int
    ) {
        when (kind) {
            0 -> {
                // Masking with 17 keeps bits 0 and 4 of `$changed`: for 16 or 18 the result is 16
                // and C() decides, while for 0 or 1 it is not 16 and the body runs at once.
                if ((`$changed` and 17) != 16 || !`$composer`.C()) {
                    val modifier = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f)
                    `$composer`.W(-1177054116)
                    // Kotlin's `or` on Booleans evaluates both sides, so g and i are both always
                    // called, even when the first already reports a change.
                    val invalid = `$composer`.g(textState) or `$composer`.i(editState)
                    var it = `$composer`.L()
                    if (invalid || it === A0.n_2.a) {
                        // Field 0 makes the updater replace the greeting, cut to its first 200
                        // characters.
                        it = LetterFieldUpdater(0, textState, flagState, editState)
                        `$composer`.g0(it)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onValueChange = it as (String) -> Unit
                    `$composer`.q(false)
                    // The field shows editState.greeting, not textState.value, so its text comes
                    // from the LetterBody this item was built with.
                    F3_2.b(
                        editState.greeting, onValueChange, modifier, false, false, null,
                        ComposableLambdaCache.lambda13, null, null, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, null,
                        `$composer`, 1573248, 12582912, 0, 8257464
                    )
                } else {
                    `$composer`.P()
                }
            }
            1 -> {
                if ((`$changed` and 17) != 16 || !`$composer`.C()) {
                    `$composer`.W(-1177023261)
                    val stateChanged = `$composer`.g(textState)
                    val invalid = stateChanged or `$composer`.i(editState)
                    var it = `$composer`.L()
                    // Same cache test as the greeting field; the ActionTask built from editState,
                    // textState, flagState and 11 is replaced only when this test passes.
                    if (invalid || it === A0.n_2.a) {
                        it = ActionTask(editState, textState, flagState, 11)
                        `$composer`.g0(it)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = it as () -> Unit
                    `$composer`.q(false)
                    D2_2.m(
                        onClick, null, false, null, null, null, null, null, null,
                        ComposableLambdaCache.lambda14, `$composer`, 805306368, 510
                    )
                } else {
                    `$composer`.P()
                }
            }
            else -> {
                if ((`$changed` and 17) != 16 || !`$composer`.C()) {
                    val spacing = e0.m_2.g(8)
                    val modifier = M0.n_2.b
                    val measurePolicy = t0.b(spacing, M0.b_2.U, `$composer`, 6)
                    val compoundKeyHash = `$composer`.P
                    val localMap = `$composer`.n()
                    val materialized = M0.a_2.d(`$composer`, modifier)
                    val factory = l1.j.b
                    `$composer`.a0()
                    if (`$composer`.O) {
                        `$composer`.m(factory)
                    } else {
                        `$composer`.j0()
                    }
                    A0.e_2.a0(`$composer`, l1.j.f, measurePolicy)
                    A0.e_2.a0(`$composer`, l1.j.e, localMap)
                    val setCompoundKeyHash = l1.j.g
                    // The compound key hash is written through s only when O is true or the value
                    // read by L() differs, so an unchanged hash is not written again.
                    if (`$composer`.O || `$composer`.L() != compoundKeyHash) {
                        O2.d_2.s(compoundKeyHash, `$composer`, compoundKeyHash, setCompoundKeyHash)
                    }
                    A0.e_2.a0(`$composer`, l1.j.d, materialized)
                    val rowScope = w0_2.a

                    // closingModifier and signatureModifier come from the same
                    // rowScope.a(modifier, 1.0f, true) call, so both fields get identical row
                    // settings.
                    val closingModifier = rowScope.a(modifier, 1.0f, true)
                    `$composer`.W(-341096807)
                    val invalid = `$composer`.g(textState) or `$composer`.i(editState)
                    var it = `$composer`.L()
                    val empty = A0.n_2.a
                    if (invalid || it === empty) {
                        // Field 1 writes the closing, cut to 60 characters.
                        it = LetterFieldUpdater(1, textState, flagState, editState)
                        `$composer`.g0(it)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClosingChange = it as (String) -> Unit
                    `$composer`.q(false)
                    F3_2.b(
                        editState.closing, onClosingChange, closingModifier, false, false, null,
                        ComposableLambdaCache.lambda15, null, null, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, null,
                        `$composer`, 1572864, 12582912, 0, 8257464
                    )

                    val signatureModifier = rowScope.a(modifier, 1.0f, true)
                    `$composer`.W(-341091300)
                    val signatureInvalid = `$composer`.g(textState) or `$composer`.i(editState)
                    var signatureIt = `$composer`.L()
                    if (signatureInvalid || signatureIt === empty) {
                        // Field 2 reaches the updater's else branch, writing the signature cut to
                        // 120 characters; any number other than 0 or 1 would do the same.
                        signatureIt = LetterFieldUpdater(2, textState, flagState, editState)
                        `$composer`.g0(signatureIt)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSignatureChange = signatureIt as (String) -> Unit
                    `$composer`.q(false)
                    F3_2.b(
                        editState.signature, onSignatureChange, signatureModifier, false, false, null,
                        ComposableLambdaCache.lambda16, null, null, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, null,
                        `$composer`, 1572864, 12582912, 0, 8257464
                    )
                    // Only this branch calls q with true, once after both fields; the calls after
                    // each callback pass false.
                    `$composer`.q(true)
                } else {
                    `$composer`.P()
                }
            }
        }
    }
}
