/*
 * Seventeen shared instances, one per index from 0 to 16, each select a branch of invoke that
 * makes a fixed set of calls. Most branches call b7_2.b with a literal English label, and some
 * call helpers from app.ui, app.jobs.ui and app.privacy. Each call gets three arguments: a first
 * argument cast per branch (a String for index 0, otherwise o0_2, LazyItemScope or x_2), an L0.p_2
 * named c or composer, and an Int bitmask. That mask, together with c.C(), decides whether a
 * branch only calls c.P() or makes its own calls. No state is shared between branches or
 * instances: the index alone selects the branch, and the calls inside a branch reach c in the
 * order written.
 */
package app.idcard

import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import H0.h3_2
import androidx.compose.foundation.lazy.LazyItemScope
import p0.o0_2
import p0.x_2

// Slot contents of the ID verification screens, chosen by index.
class VerifySlotContent(
    private val index: Int,
) : Function3<Any, Any, Any, Unit> {
    /**
     * Each branch casts all three arguments, so a caller must pass the types its index expects, or
     * the cast throws ClassCastException; p3 may be any Number and is narrowed with toInt().
     */
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any,
    ) {
        // Indices 0 to 15 each have their own branch; 16 and any other value, including negatives,
        // reach the else branch.
        when (index) {
            // Slot 0 is the only branch whose first argument is the text itself rather than a
            // scope value; it passes that text to b7_2.b, along with the .k field of the L7_2 read
            // through c.l(M7_2.a).
            0 -> {
                val text = p1 as String
                val c = p2 as L0.p_2
                val savedState = (p3 as Number).toInt()
                // flags starts as the caller's mask and may gain one bit in the next step.
                var flags = savedState
                // When neither bit 1 nor bit 2 of savedState is set, bit 2 (value 4) is added if
                // c.g(text) returns true, and bit 1 (value 2) otherwise. For example, savedState
                // 16 becomes 20 or 18.
                if ((savedState and 6) == 0) {
                    val changedBit = if (c.g(text)) 4 else 2
                    flags = savedState or changedBit
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((flags and 0x13) == 18 && c.C()) {
                    // Reached only when bits 1 and 4 are set, bit 0 is clear and c.C() is true.
                    // Flags 18 qualifies; 20 (the c.g case) and 19 never do.
                    c.P()
                } else {
                    // The mask passed on keeps bits 1 to 3 of flags and sets bits 4 and 5, so
                    // flags 20 gives (20 and 14) or 48 = 52. The second argument is built by a_2.p
                    // from X0.n_2.b with 6.0f.
                    b7_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.p(X0.n_2.b, 0.0f, 6.0f, 0.0f, 0.0f, 13),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (c.l(M7_2.a) as L7_2).k,
                        c,
                        flags and 0xe or 0x30,
                        0,
                        65532,
                    )
                }
            }

            // Slot 1 passes the fixed label "Renew" to b7_2.b with no L7_2 field, unlike slots 0,
            // 7 and 14.
            1 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                // Slots 1 to 16 share this test. They make their calls unless bit 4 of changed is
                // set and bit 0 is clear, and even then only when c.C() is false. For example, 16
                // leaves the choice to c.C(), while 17 and 0 always make the calls.
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Renew",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Slot 2 expects a LazyItemScope first and passes one fixed explanatory sentence to
            // app.ui.showText.
            2 -> {
                val scope = p1 as LazyItemScope
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    app.ui.showText(
                        "Verified details make recruiters trust your profile — and raise your Trust Score.",
                        null,
                        c,
                        6,
                        2,
                    )
                }
            }

            // Slot 3 passes only a title to EditableSection.Section; the three arguments that
            // follow are null.
            3 -> {
                val scope = p1 as LazyItemScope
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    app.jobs.ui.EditableSection.Section(
                        "Jobs and studies",
                        null,
                        null,
                        null,
                        c,
                        6,
                        14,
                    )
                }
            }

            // Slot 4 calls LoadingButton.Button with fixed arguments and no text of its own.
            4 -> {
                val scope = p1 as LazyItemScope
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    app.jobs.ui.LoadingButton.Button(
                        null,
                        3,
                        false,
                        c,
                        432,
                        1,
                    )
                }
            }

            // Slot 5 makes three calls in order: h3_2.a with the camera icon, then p0.f_2.b with
            // the value c_2.r builds from 6.0f, then b7_2.b with its label. Slot 9 repeats this
            // order with the QR icon.
            5 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    h3_2.a(
                        app.privacy.CameraIcon.Icon(),
                        null,
                        null,
                        0L,
                        c,
                        48,
                        12,
                    )

                    val m = androidx.compose.foundation.layout.c_2.r(X0.n_2.b, 6.0f)
                    p0.f_2.b(c, m)
                    b7_2.b(
                        "Share ID link",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Slot 6 shows one fixed label and uses the same call shape as slot 1.
            6 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Check someone's ID",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Slot 7 is the only branch that calls b7_2.b in a loop. It first passes a heading
            // with the .h field of the L7_2, then makes one call per entry of lines.
            7 -> {
                val scope = p1 as x_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b(
                        "Where your ID works",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.l(M7_2.a) as L7_2).h,
                        composer,
                        6,
                        0,
                        65534,
                    )
                    // The list is rebuilt on every call that is not skipped, and its order is the
                    // order of the calls below.
                    val lines = listOf(
                        "Events: organisers scan your live QR to check you in.",
                        "Certification exams match a selfie to your ID photo.",
                        "Verified organisations see an “ID verified” badge — never your date of birth.",
                        "Offer signing: your signing certificate shows your ID number.",
                    )
                    for (line in lines) {
                        // Each line gets a bullet-character prefix, the .k field of the same L7_2,
                        // and an a_2.p value built with 4.0f where slot 0 uses 6.0f.
                        b7_2.b(
                            "\u2022 $line",
                            androidx.compose.foundation.layout.a_2.p(X0.n_2.b, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.l(M7_2.a) as L7_2).k,
                            composer,
                            48,
                            0,
                            65532,
                        )
                    }
                }
            }

            // Slot 8 passes BulletReview.fabContent as the fifth argument of
            // AppFloatingAction.Fab, so its inner content comes from that value.
            8 -> {
                val scope = p1 as LazyItemScope
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    app.jobs.ui.AppFloatingAction.Fab(null, null, 0L, 0.0f, BulletReview.fabContent, c, 24576, 15)
                }
            }

            // Slot 9 follows the same three-step order as slot 5, using QrIcon and the label "Scan
            // a QR".
            9 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    h3_2.a(
                        app.privacy.QrIcon.Icon(),
                        null,
                        null,
                        0L,
                        c,
                        48,
                        12,
                    )

                    val m = androidx.compose.foundation.layout.c_2.r(X0.n_2.b, 6.0f)
                    p0.f_2.b(c, m)
                    b7_2.b(
                        "Scan a QR",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Slot 10 alone passes a non-zero third argument: the .w field of the W0_2 read
            // through c.l(Y0_2.a). Its last argument, 131066, also differs from the 131070 used by
            // the other single-label slots.
            10 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Report lost & reissue",
                        null,
                        (c.l(Y0_2.a) as W0_2).w,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131066,
                    )
                }
            }

            // Slot 11 passes "Cancel" with the same call shape as slot 1.
            11 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Cancel",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Slots 12 and 13 make identical calls with "Back", so swapping Slot12 and Slot13
            // changes no call made.
            12 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Back",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Same as slot 12.
            13 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Back",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            // Slot 14 makes two calls: a heading with the .i field of the L7_2, then a fixed
            // privacy paragraph with the .l field. Both calls pass 6 and 65534.
            14 -> {
                val scope = p1 as x_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    b7_2.b(
                        "Your privacy",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.l(M7_2.a) as L7_2).i,
                        composer,
                        6,
                        0,
                        65534,
                    )
                    // This paragraph is only a literal string; editing its wording changes no
                    // other behaviour in this file.
                    b7_2.b(
                        "Only the AI checker and Acme reviewers see your photos. The ID number is never stored — only the last 4 digits. ID images are deleted 30 days after the decision. Screenshots are blocked on these screens.",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.l(M7_2.a) as L7_2).l,
                        composer,
                        6,
                        0,
                        65534,
                    )
                }
            }

            // Slot 15 is a fixed label for restarting the selfies, with the same call shape as
            // slot 1.
            15 -> {
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Start the selfies again",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }

            else -> {
                // Reached by Slot16 and by any index above 15 or below 0; like slots 1 and 5, it
                // expects an o0_2 as its first argument.
                val scope = p1 as o0_2
                val c = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    b7_2.b(
                        "Take a different photo",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        131070,
                    )
                }
            }
        }
    }

    /**
     * There is one shared instance per index. Each holds only its index, so reusing one across
     * calls and screens carries no state between them.
     */
    companion object {
        @JvmField
        val Slot0 = VerifySlotContent(0)

        @JvmField
        val Slot1 = VerifySlotContent(1)

        @JvmField
        val Slot2 = VerifySlotContent(2)

        @JvmField
        val Slot3 = VerifySlotContent(3)

        @JvmField
        val Slot4 = VerifySlotContent(4)

        @JvmField
        val Slot5 = VerifySlotContent(5)

        @JvmField
        val Slot6 = VerifySlotContent(6)

        @JvmField
        val Slot7 = VerifySlotContent(7)

        @JvmField
        val Slot8 = VerifySlotContent(8)

        @JvmField
        val Slot9 = VerifySlotContent(9)

        @JvmField
        val Slot10 = VerifySlotContent(10)

        @JvmField
        val Slot11 = VerifySlotContent(11)

        @JvmField
        val Slot12 = VerifySlotContent(12)

        @JvmField
        val Slot13 = VerifySlotContent(13)

        @JvmField
        val Slot14 = VerifySlotContent(14)

        @JvmField
        val Slot15 = VerifySlotContent(15)

        /**
         * Index 16 has no branch of its own and uses the else branch.
         */
        @JvmField
        val Slot16 = VerifySlotContent(16)
    }
}
