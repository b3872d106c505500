/*
 * Packs one of two argument sets into five untyped slots plus a count, tagged by kind, and
 * rebuilds the matching object when e() is called. The first constructor sets kind 0, and e() then
 * passes its slots to AnswerLambda and returns getLayoutNode(). The second sets kind 1, and e()
 * then returns a new P1_2. Slot order differs between the two, so a constructor and its branch in
 * e() must change together.
 */
package app.compose.layout

import A0.q_2
import android.content.Context
import android.view.View
import l1.f0_2
import V7.g_2
import w0.P1_2
import w0.u4_2
import java.util.Locale
import J0.j

class LayoutNodeFactory : kotlin.jvm.internal.m_2, Q7.a_2 {

    constructor(
        context: Context,
        block: Q7.k_2,
        composer: q_2,
        config: j,
        count: Int,
        view: View
    ) : super(0) {
        kind = 0
        this.count = count
        first = context
        second = block
        third = composer
        fourth = config
        last = view
    }

    constructor(
        firstValue: Long?,
        secondValue: Long?,
        interval: g_2,
        count: Int,
        options: u4_2,
        locale: Locale
    ) : super(0) {
        kind = 1
        this.count = count
        first = firstValue
        second = secondValue
        third = interval
        fourth = options
        last = locale
    }

    /**
     * Each call builds a fresh object from the stored slots. Any kind other than 0 takes the P1_2
     * branch, and each cast expects the slot to hold what that kind's constructor put there.
     */
    override fun e(): Any {
        return when (kind) {
            0 -> {
                val view = last as f0_2
                val composer = third as q_2
                val context = first as Context
                val block = second as Q7.k_2
                val config = fourth as j
                AnswerLambda(context, block, composer, config, count, view).getLayoutNode()
            }
            else -> {
                val interval = third as g_2
                val locale = last as Locale
                val firstValue = first as Long?
                val secondValue = second as Long?
                val options = fourth as u4_2
                P1_2(firstValue, secondValue, interval, count, options, locale)
            }
        }
    }

    val kind: Int
    val count: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val last: Any?
}
