/*
 * Callable whose kind selects its behaviour: a list read yielding null, calling each stored
 * callback, an equality test, or returning value unchanged.
 */
package app.interview

class MultiFunctionInvoker(
    private val kind: Int,
    private val value: Any?
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return when (kind) {
            0, 1, 4, 5 -> {
                // Reads the item at the index, yields no content type.
                val i = (index as Number).toInt()
                (value as List<*>)[i]
                null
            }
            2 -> {
                val fns = value as List<(Any?) -> Unit>
                // Kind 2 yields Unit after calling each callback in list order.
                fns.forEach { it(index) }
            }
            3 -> index == value
            else -> {
                val i = (index as Number).toInt()
                value
            }
        }
    }
}
