/*
 * Callback over a fixed list whose behaviour depends on mode. Mode 1 places every item at offset
 * (0,0) in the given scope. Any other mode reads the item at the given index and returns null.
 */
package app.proof

import u1.S_2
import u1.T_2

class ListForEachLambda(
    private val items: ArrayList<*>,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            1 -> {
                // Places every item at the origin
                val scope = p1 as S_2
                for (i in 0 until items.size) {
                    S_2.g(scope, items[i] as T_2, 0, 0)
                }
                Unit
            }

            else -> {
                items[(p1 as Number).toInt()]
                null
            }
        }
}
