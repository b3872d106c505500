package app.analytics

import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable

/**
 * Emits a text node carrying its text, modifier, style and line limit.
 */
@Composable
fun Registers(
    text: String,
    modifier: t2.l_2 = t2.j.a,
    style: D2.f_2?,
    maxLines: Int = Int.MAX_VALUE
) {
    // Each set reapplies its value only when it differs from the previous composition.
    ComposeNode<_, t2.a_2>(
        factory = D2.c_2.s,
        update = {
            set(text, D2.d_2.N)
            set(modifier, D2.d_2.O)
            set(style, D2.d_2.P)
            set(maxLines, D2.d_2.Q)
        }
    )
}
