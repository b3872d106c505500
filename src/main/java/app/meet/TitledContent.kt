/*
 * Emits a row padded by 12f. It holds a block that pairs a badge for iconRes with the caller's
 * content, then an 8f-sized element, then the title drawn in the style taken from B6_2.a. invoke
 * either takes the short path through compose.P() or runs the whole emission in a fixed order.
 */
package app.meet

import app.calendar.ComposeContentLambda
import app.ui.BadgeContent
import w0.A6_2
import w0.B6_2
import w0.T5_2

/** Row with a badged icon and a title. */
class TitledContent(
    val title: String,
    val iconRes: Int,
    val content: Z0.f_2
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        composer: Any?,
        flags: Any?
    ): Any? {
        val compose = composer as A0.s_2
        // flags is read as a number; when its low two bits equal 2 and compose.C() is true,
        // nothing is emitted.
        if (((flags as Number).toInt() and 3) == 2 && compose.C()) {
            compose.P()
        } else {
            val modifier = M0.n_2.b
            val padded = androidx.compose.foundation.layout.a_2.k(modifier, 12f)
            val alignment = M0.b_2.Y
            val rowParams = e0.z.a(e0.m_2.e, alignment, compose, 54)
            val groupKey = compose.P
            val scopeKey = compose.n()
            val resultingModifier = M0.a_2.d(compose, padded)
            val applier = l1.j.b
            compose.a0()
            if (compose.O) {
                compose.m(applier)
            } else {
                compose.j0()
            }
            A0.e_2.a0(compose, l1.j.f, rowParams)
            A0.e_2.a0(compose, l1.j.e, scopeKey)
            val keyUpdater = l1.j.g
            // The group key is applied through O2.d_2.s only when compose.O holds or the value
            // from L() differs from it.
            if (compose.O || compose.L() != groupKey) {
                O2.d_2.s(groupKey, compose, groupKey, keyUpdater)
            }
            A0.e_2.a0(compose, l1.j.d, resultingModifier)
            // The icon and the content sit in separate keyed lambdas, and 390 is passed as the
            // last argument.
            w0.S_2.b(
                I0.e_2.c(1299795144, BadgeContent(this.iconRes, 11), compose),
                null,
                I0.e_2.c(1064521606, ComposeContentLambda(27, this.content), compose),
                compose,
                390
            )
            e0.f_2.b(compose, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
            val style = (compose.l(B6_2.a) as A6_2).m
            val textAlign = F1.i_2(3)
            T5_2.b(
                this.title,
                null,
                0L, 0L, null, null, null,
                0L,
                null,
                textAlign,
                0L, 0, false,
                2,
                0,
                null,
                style,
                compose,
                0, 3072, 56830
            )
            compose.q(true)
        }
        return Unit
    }
}
