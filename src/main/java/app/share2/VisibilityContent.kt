/*
 * Draws one of fourteen small fixed blocks, chosen by variant. Variants 1, 3, 8, 11 and 12 call
 * SectionHeaders.header with a title, variant 0 lays out a spinner next to "Saving…", and the rest
 * call b7_2.b with a single label. The companion keeps one shared instance for each variant from 0
 * to 13, so callers reuse those objects. Each branch casts the composer and changed arguments
 * itself, ignores receiver and ends by returning Unit.
 */
package app.share2

import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import app.widgets.LoadingIndicators
import app.widgets.SectionHeaders
import p0.m0_2

/**
 * Small composable blocks of the viewers screen (section headers, button labels and the
 * saving row); [variant] selects which block is drawn.
 */
class VisibilityContent(@JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * composerArg must be an L0.p_2 and changedArg a Number, or the casts in the chosen branch
     * throw. Any variant above 12 or below 0 falls to the else branch and draws "Remove".
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // (changed and 0x11) == 16 holds only when bit 4 is set and bit 0 is clear, e.g.
                // changed = 16 or 18 but not 17 or 0. Only then is composer.C() consulted, and if
                // it returns true, composer.P() runs instead of drawing. Every branch below uses
                // the same test.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Row with a spinner and the "Saving…" text
                    val alignment = X0.b_2.Y
                    val modifier = X0.n_2.b
                    // Built from p0.m_2.a, the alignment above and flag 48. The result is handed
                    // to the first L0.d_2.c0 call below.
                    val measurePolicy = m0_2.b(p0.m_2.a, alignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val constructor = w1.j.b
                    composer.a0()
                    // composer.O chooses between composer.m(constructor) and composer.j0(). The
                    // same flag also forces the key-hash call below.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    // The three c0 calls hand over measurePolicy, localMap and materialized in
                    // that order, with the key-hash step between the second and third.
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, localMap)
                    val setCompositeKeyHash = w1.j.g
                    // Runs when composer.O is true or composer.L() differs from the hash read at
                    // the start; otherwise it is skipped.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    // The spinner and the text are drawn in that order. The spinner gets "Saving"
                    // with no ellipsis, while the text adds one.
                    LoadingIndicators.spinner("Saving", androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 8f, 0.0f, 11), 0.0f,
                            composer, 54, 4)
                    // The text style is read through composer.l(M7_2.a) and the colour through
                    // composer.l(Y0_2.a), field s. The other tinted labels use field w instead.
                    val textStyle = (composer.l(M7_2.a) as L7_2).m
                    b7_2.b("Saving\u2026", null, (composer.l(Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, textStyle, composer, 6, 0, 65530)
                    // Reached only in the drawing path, after both children. The skip path above
                    // never gets here.
                    composer.q(true)
                }
            }
            1 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // All five header variants pass the title, three nulls and the trailing 6 and
                    // 14; only the title differs.
                    SectionHeaders.header("Blocked", null, null, null, composer, 6, 14)
                }
            }
            2 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Labels without a colour pass 0L and flag 131070. The tinted labels in
                    // variant 5 and the else branch pass a colour and 131066, which differs by 4.
                    b7_2.b("Unblock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070)
                }
            }
            3 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    SectionHeaders.header("Preview as an organisation", null, null, null, composer, 6, 14)
                }
            }
            4 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b("More settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070)
                }
            }
            5 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Tinted with W0_2.w, the same colour as the "Remove" label in the else
                    // branch.
                    b7_2.b("Report", null, (composer.l(Y0_2.a) as W0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131066)
                }
            }
            6 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070)
                }
            }
            7 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b("Change who can find me", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            8 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    SectionHeaders.header("Waiting for your answer", null, null, null, composer, 6, 14)
                }
            }
            9 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b("Decline", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070)
                }
            }
            10 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b("No thanks", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070)
                }
            }
            11 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    SectionHeaders.header("Who viewed me", null, null, null, composer, 6, 14)
                }
            }
            12 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    SectionHeaders.header("Can open your profile now", null, null, null, composer, 6, 14)
                }
            }
            else -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Also reached by any variant value that has no branch of its own, not only by
                    // 13.
                    b7_2.b("Remove", null, (composer.l(Y0_2.a) as W0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131066)
                }
            }
        }
        // Returned by every branch, including the skip path.
        return Unit
    }

    /**
     * Holds one instance for each variant from 0 to 13. Each name matches the block its variant
     * draws, e.g. saving is variant 0 and removeLabel is variant 13.
     */
    companion object {
        @JvmField
        val saving = VisibilityContent(0)

        @JvmField
        val blockedHeader = VisibilityContent(1)

        @JvmField
        val unblockLabel = VisibilityContent(2)

        @JvmField
        val previewHeader = VisibilityContent(3)

        @JvmField
        val moreSettingsLabel = VisibilityContent(4)

        @JvmField
        val reportLabel = VisibilityContent(5)

        @JvmField
        val cancelLabel = VisibilityContent(6)

        @JvmField
        val changeVisibilityLabel = VisibilityContent(7)

        @JvmField
        val waitingHeader = VisibilityContent(8)

        @JvmField
        val declineLabel = VisibilityContent(9)

        @JvmField
        val noThanksLabel = VisibilityContent(10)

        @JvmField
        val whoViewedHeader = VisibilityContent(11)

        @JvmField
        val canOpenHeader = VisibilityContent(12)

        @JvmField
        val removeLabel = VisibilityContent(13)
    }
}
