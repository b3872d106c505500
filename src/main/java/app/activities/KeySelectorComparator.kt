package app.activities

import model.SortableItem

/** Compares by a selected key: kind 0 orders the keys descending, any other kind compares the keys' string forms. */
class KeySelectorComparator(
    val kind: Int,
    val selector: (Any?) -> Comparable<Any?>?,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Arguments are swapped for descending order, so null keys, which compareValues ranks
        // lowest, sort last.
        0 -> compareValues(selector(b), selector(a))
        else -> compareValues(selector(a as SortableItem)!!.toString(), selector(b as SortableItem)!!.toString())
    }
}
