/*
 * Wraps a composable lambda as a three-argument function whose second argument is cast to the
 * composer type and third to a Number holding the changed flags; the first is ignored. slotIndex
 * selects how the content is emitted. Every branch either calls composer.P() instead of running
 * the content or runs it. Slots 0 and 1 first emit a layout node with the same sequence of calls
 * and differ only in the modifier. The remaining slots invoke the content directly.
 */
package app.ai.ui

import w0.N0_2
import w0.P0_2

/**
 * Content slots for SwipeToDismissBox (0), PullToRefreshBox (1) and OcPanel (2 and above).
 * Slots 0 and 1 wrap [content] in a box node; the others call it directly.
 */
class ComposeSlot(val content: I0.d_2, val slotIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit in every case, and throws if p2 is not an A0.s_2 or p3 is not a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (slotIndex) {
            0 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // The content is skipped only when the masked flags equal 16 and composer.C() is
                // also true. For example, changed = 16 gives 16 and 0x11 = 16 and can skip, while
                // changed = 0 or 17 always emits.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Box with the colour scheme's background colour
                    val modifier = androidx.compose.foundation.a_2.b(M0.n_2.b, (composer.l(P0_2.a) as N0_2).p, T0.K_2.a)
                    val measurePolicy = e0.s_2.e(M0.b_2.s, false)
                    // The key hash is read before the node is started, so the comparison below
                    // tests against the hash at entry.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = M0.a_2.d(composer, modifier)
                    val factory = l1.j.b
                    // Emit the layout node, creating it only while inserting
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    // The hash setter runs on insertion or when composer.L() differs from keyHash,
                    // so an unchanged hash is not rewritten on later passes.
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    // Slots 0 and 1 pass 0 as the content's flag, whereas the other slots pass 6.
                    content.invoke(composer, 0)
                    // Closing after the content places everything the content emits between
                    // composer.a0() and this call.
                    composer.q(true)
                }
            }
            1 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Box stretched to the available space
                    val modifier = androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f)
                    val measurePolicy = e0.s_2.e(M0.b_2.s, false)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = M0.a_2.d(composer, modifier)
                    val factory = l1.j.b
                    // Emit the layout node, creating it only while inserting
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    content.invoke(composer, 0)
                    composer.q(true)
                }
            }
            // This branch is identical to else, so slot 2 behaves the same as any other index.
            2 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    content.invoke(composer, 6)
                }
            }
            else -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    content.invoke(composer, 6)
                }
            }
        }
        // Nothing is returned besides Unit, so a caller can use this only for its effects.
        return Unit
    }
}
