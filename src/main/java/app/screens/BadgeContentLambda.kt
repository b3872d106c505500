/*
 * Turns an integer count into small pieces of UI content, with twelve numbered variants plus a
 * fallback. Every variant ignores the first argument, casts the second to L0.p_2 and the third to
 * a Number, and returns Unit. Each branch either calls p.P() or hands a string, icon description
 * or lambda built from count to H0, SnackText or similar calls. Variants 1, 9 and 11 nest a new
 * instance of variant 0, 8 or 10 as inner content, and only for a positive count.
 */
package app.screens

import app.assess.MultiLambda
import app.common.AppIcons
import app.hiring.SnackText
import app.text.StringFormatter
import app.toggles.ChipToggleLambda

/**
 * variant is fixed at construction, so an instance always runs the same branch; any value outside
 * 0 to 11, negatives included, reaches the snack-text fallback.
 */
class BadgeContentLambda(
    val count: Int,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                // p.P() replaces the content only when bit 0x10 is set, bit 0x01 is clear and
                // p.C() is true. For example 16 or 18 masks to 16 and qualifies, while 17 masks to
                // 17 and does not. Every branch repeats this gate.
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // The label is clamped: zero or a negative count gives an empty string, 1 to
                    // 99 give the digits, and anything above 99, such as 150, gives "99+".
                    H0.b7_2.b(
                        if (count <= 0) "" else if (count > 99) "99+" else count.toString(),
                        null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070
                    )
                }
                return Unit
            }

            1 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Nothing is passed to H0.V_2.a unless count is positive; the nested variant-0
                    // instance then supplies the clamped label.
                    if (count > 0) {
                        H0.V_2.a(null, 0L, 0L,
                            T0.b_2.c(677656782, BadgeContentLambda(count, 0), p), p, 3072)
                    }
                }
                return Unit
            }

            2 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    val vector = AppIcons.notifications
                    // A positive count has StringFormatter.format assemble the prefix, count and
                    // suffix; zero or a negative count gives the plain word.
                    val contentDescription =
                        if (count > 0) StringFormatter.format("Notifications, ", count, " unread") else "Notifications"
                    H0.h3_2.a(vector, contentDescription, null, 0L, p, 0, 12)
                }
                return Unit
            }

            3 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Only exactly zero picks the tour prompt; any other count, negatives
                    // included, gives "Continue".
                    H0.b7_2.b(
                        if (count == 0) "Start the tour" else "Continue",
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, p, 0, 0, 131070
                    )
                }
                return Unit
            }

            4 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // The count is inserted unchanged, so 0 yields "See 0 in your story".
                    H0.b7_2.b(
                        "See ${count} in your story",
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070
                    )
                }
                return Unit
            }

            5 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Same zero test as variant 3, but this call also passes e1.v_2.e and the
                    // trailing integers 384 and 131066 where the other text calls pass 0 and
                    // 131070.
                    H0.b7_2.b(
                        if (count == 0) "Start" else "Continue",
                        null, e1.v_2.e, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, p, 384, 0, 131066
                    )
                }
                return Unit
            }

            6 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Each of the two cached lookups below opens with p.W and its own integer and
                    // closes with p.q(false) before the next one starts.
                    p.W(-106346711)
                    val i = count
                    var changed = p.e(i)
                    var remembered = p.L()
                    val empty = L0.l_2.a
                    // A new ChipToggleLambda(count, 1) is built and passed to p.g0 only when
                    // p.e(count) is true or p.L() returns L0.l_2.a; otherwise the object from
                    // p.L() is reused.
                    if (changed || remembered == empty) {
                        remembered = ChipToggleLambda(i, 1)
                        p.g0(remembered)
                    }
                    val progress = remembered as () -> Any?
                    p.q(false)
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.d(X0.n_2.b, 1.0f), 4.0f, 0.0f, 2)
                    p.W(-106342925)
                    val changedForSemantics = p.e(i)
                    var rememberedSemantics = p.L()
                    // The same rule yields the MultiLambda(count, 3) used for semantics, based on
                    // a second p.e call.
                    if (changedForSemantics || rememberedSemantics == empty) {
                        rememberedSemantics = MultiLambda(i, 3)
                        p.g0(rememberedSemantics)
                    }
                    val semantics = rememberedSemantics as (Any?) -> Any?
                    p.q(false)
                    H0.S4_2.c(progress, D1.m_2.b(modifier, false, semantics), 0L, 0L, 0, 0.0f, null, p, 0, 124)
                }
                return Unit
            }

            7 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Variants 7, 8 and 10 show the raw count with no clamping, so 150 stays
                    // "150".
                    H0.b7_2.b(
                        count.toString(),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p, 0, 0, 131070
                    )
                }
                return Unit
            }

            8 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    H0.b7_2.b(
                        count.toString(),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p, 0, 0, 131070
                    )
                }
                return Unit
            }

            9 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Positive counts only; the nested variant 8 shows the raw count, and variant
                    // 11 does the same with variant 10.
                    if (count > 0) {
                        H0.V_2.a(null, 0L, 0L,
                            T0.b_2.c(-1742893405, BadgeContentLambda(count, 8), p), p, 3072)
                    }
                }
                return Unit
            }

            10 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    H0.b7_2.b(
                        count.toString(),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p, 0, 0, 131070
                    )
                }
                return Unit
            }

            11 -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    if (count > 0) {
                        H0.V_2.a(null, 0L, 0L,
                            T0.b_2.c(-272576496, BadgeContentLambda(count, 10), p), p, 3072)
                    }
                }
                return Unit
            }

            else -> {
                val p = o1 as L0.p_2
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && p.C()) {
                    p.P()
                } else {
                    // Fallback for any other variant; the count goes in as is, e.g. "3 profile
                    // unlocks left today."
                    SnackText.show(
                        "$count profile unlocks left today. Candidates see who unlocked them.",
                        null, p, 0, 2
                    )
                }
                return Unit
            }
        }
    }
}
