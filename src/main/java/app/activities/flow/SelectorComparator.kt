package app.activities.flow

class SelectorComparator(
    private val mode: Int,
    private val selector: (Any?) -> Any?,
) : Comparator<Any?> {
    /**
     * Mode 0 swaps arguments, so nulls sort last; other modes need non-null elements.
     */
    override fun compare(a: Any?, b: Any?): Int =
        when (mode) {
            // Descending by the selected value.
            0 -> compareValues(selector(b) as Comparable<*>?, selector(a) as Comparable<*>?)
            // Ascending by the selected value's text.
            else -> compareValues(selector(a!!).toString(), selector(b!!).toString())
        }
}
