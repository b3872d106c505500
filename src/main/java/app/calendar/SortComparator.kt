package app.calendar

import com.fenlelix.onecareer.feature.campus.Drive

/**
 * Mode 0 orders map entries by the position of their key in [order] (absent keys last).
 * Any other mode orders drives: offered first, then those contained in [order], then the rest.
 */
class SortComparator(
    val order: ArrayList<Any?>,
    val mode: Int,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                // Mode 0 needs Map.Entry items with String keys. Anything else throws
                // ClassCastException.
                val am = (a as Map.Entry<*, *>).key as String
                val bm = (b as Map.Entry<*, *>).key as String
                // A key missing from order ranks Int.MAX_VALUE, after every listed key. Two
                // missing keys compare equal.
                val ai = order.indexOf(am).let { if (it < 0) Int.MAX_VALUE else it }
                val bi = order.indexOf(bm).let { if (it < 0) Int.MAX_VALUE else it }
                return ai.compareTo(bi)
            }

            else -> {
                val am = a as Drive
                // Rank 0 is offered, 1 is found in order by equals, and 2 is everything else.
                // Drives of the same rank compare equal.
                val aa = if (am.registration?.status == "offered") 0 else if (order.contains(am)) 1 else 2
                val bm = b as Drive
                val ba = if (bm.registration?.status == "offered") 0 else if (order.contains(bm)) 1 else 2
                return aa.compareTo(ba)
            }
        }
    }
}
