/*
 * A t of 0 compares in natural order, and any other value compares in reverse.
 */
package app.util.order

internal class OrderComparator(private val t: Int) : Comparator<Comparable<Any?>> {
    /**
     * This returns the shared companion instance for the opposite direction instead of wrapping
     * this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any?>> =
        when (t) {
            0 -> REVERSED
            else -> NATURAL
        }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return when (t) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    internal companion object {
        val NATURAL = OrderComparator(0)
        val REVERSED = OrderComparator(1)
    }
}
