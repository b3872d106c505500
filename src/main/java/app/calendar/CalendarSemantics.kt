/*
 * Passes u_2.e text built from the group title, item count and visibility, for example "Work, 3
 * items, hidden".
 */
package app.calendar

import s1.k_2
import s1.u_2

class CalendarSemantics(
    val summary: CalGroup,
    val itemCount: Int,
    val shown: Boolean,
) : (k_2) -> Unit {
    override fun invoke(p1: k_2) {
        val semantics = p1
        val visibility = if (shown) "shown" else "hidden"
        u_2.e(
            semantics,
            "${summary.title}, $itemCount items, $visibility",
        )
    }
}
