/*
 * Renders content in one of three ways chosen by variant, and returns D_2.a in every case. Variant
 * 0 builds a modified layout node, gives the composer its node, policy, locals, key hash and
 * modifier, and calls content with C_2.a inside it. Variants 1 and 2 call content directly. Any
 * other variant wraps content in a ComposeSlot and hands it to q3_2.e. Each branch first checks
 * the low two bits of the flags.
 */
package app.main2

import A0.s_2
import B7.D_2
import I0.d_2
import R5.ComposeSlot
import e0.C_2
import e0.V_2
import e0.m_2
import e0.z
import app.ui3.q3_2
import app.ui3.w4_2

class AuthScreenContent(
    val content: d_2,
    val variant: Int
) : Q7.n_2 {

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as s_2
        val flags = (flagsArg as Number).toInt()
        when (variant) {
            // P() is called instead of rendering only when flags and 3 is exactly 2 and
            // composer.C() is true. Flags 6 gives 2 and can take this path; flags 7 gives 3 and
            // always renders.
            0 -> if ((flags and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                val modifier = androidx.compose.foundation.layout.a_2.k(
                    w4_2.c(
                        M0.a_2.b(androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f), V_2(3, 5)),
                        w4_2.b(composer)
                    ),
                    28
                )
                val alignment = M0.b_2.Y
                val policy = z.a(m_2.e, alignment, composer, 54)
                val keyHash = composer.P
                val locals = composer.n()
                val resolvedModifier = M0.a_2.d(composer, modifier)
                val nodeFactory = l1.j.b
                // Emit a layout node and run the content inside it
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, policy)
                A0.e_2.a0(composer, l1.j.e, locals)
                val keySetter = l1.j.g
                // The key hash is written only when the composer reports O or when L() differs
                // from the hash read before the node was emitted, so an unchanged hash is not set
                // again.
                if (composer.O || composer.L() != keyHash) {
                    O2.d_2.s(keyHash, composer, keyHash, keySetter)
                }
                A0.e_2.a0(composer, l1.j.d, resolvedModifier)
                content.invoke(C_2.a, composer, 6)
                composer.q(true)
            }
            1, 2 -> if ((flags and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                content.invoke(composer, 6)
            }
            else -> if ((flags and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                val slot = ComposeSlot(content, 3)
                val composable = I0.e_2.c(-107559787, slot, composer)
                q3_2.e(
                    null,
                    null,
                    0L,
                    2,
                    composable,
                    composer,
                    27648,
                    7
                )
            }
        }
        return D_2.a
    }
}
