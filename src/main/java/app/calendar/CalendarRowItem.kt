/*
 * Draws the row card for the list index it is given. The click handler is built from the view
 * model, the row and an action index fixed by kind, and is reused unless composer.i(model) or
 * composer.g(item) is true or L() yields n_2.a.
 */
package app.calendar

import A0.n_2
import A0.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.fenlelix.onecareer.feature.calendar.CalRow
import kotlin.jvm.internal.Lambda
import theme.CalendarPalette

class CalendarRowItem(
    val rows: List<CalRow>,
    val state: CalendarUi,
    val palette: CalendarPalette,
    val viewModel: AgendaViewModel,
    val kind: Int,
) : Lambda<Unit>(4), (LazyItemScope, Int, s_2, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: s_2, p4: Int) {
        val scope = p1
        val index = p2
        val composer = p3
        val chunk = p4
        // If p4 has no bits in mask 6, bit 4 or 2 is added from composer.g(scope). Then, if mask
        // 48 is empty, 32 or 16 is added from composer.e(index). For example, p4 = 0 with both
        // calls false gives 2, then 18.
        val f = if ((chunk and 6) == 0) chunk or (if (composer.g(scope)) 4 else 2) else chunk
        val g = if ((f and 48) == 0) f or (if (composer.e(index)) 32 else 16) else f
        // Drawing is bypassed only for g = 146 (bits 128, 16 and 2 set, bit 1 clear) with C()
        // true. The value 18 from the example never matches, because bit 128 is absent.
        if ((g and 147) == 146 && composer.C()) {
            composer.P()
        } else {
            // rows[index] throws if index is outside rows, so the list's item count must not
            // exceed rows.size.
            val item = rows[index]
            val actionIndex: Int
            // kind only selects the two W keys and actionIndex: 0 for kind 0, 2 for kind 1, and 3
            // for any other value.
            when (kind) {
                0 -> {
                    composer.W(423763034)
                    composer.W(1953333045)
                    actionIndex = 0
                }
                1 -> {
                    composer.W(1404072854)
                    composer.W(460935289)
                    actionIndex = 2
                }
                else -> {
                    composer.W(-2052190447)
                    composer.W(2012010910)
                    actionIndex = 3
                }
            }
            val model = viewModel
            val u = composer.i(model) or composer.g(item)
            var onClick = composer.L()
            if (u || onClick == n_2.a) {
                onClick = RowClickAction(model, item, actionIndex)
                composer.g0(onClick)
            }
            composer.q(false)
            CalendarScreen.RowCard(
                item,
                state,
                palette,
                onClick as () -> Unit,
                composer,
                0,
            )
            // This call, together with the one after the onClick block, makes two q(false) calls
            // to match the two W calls in the kind branch.
            composer.q(false)
        }
    }
}
