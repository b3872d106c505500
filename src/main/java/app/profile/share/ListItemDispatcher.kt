/*
 * Acts as a one-argument function whose behaviour is fixed by caseIndex at construction: three
 * cases cast the argument to Q_2 and pass it, each item cast to S_2, and two zeros to a Q_2
 * function, while any other case treats the argument as an index.
 */
package app.profile.share

import j1.Q_2
import j1.S_2

class ListItemDispatcher(
    private val items: ArrayList<*>,
    private val caseIndex: Int,
) : Function1<Any, Any?> {
    // Cases 2, 14 and 22 position every item at (0, 0); every other case only looks up the indexed item.
    override fun invoke(value: Any): Any? {
        return when (caseIndex) {
            2 -> {
                val self = value as Q_2
                for (next in items) {
                    // Each item must be an S_2, or a ClassCastException stops the loop after the
                    // earlier items were already passed.
                    Q_2.e(self, next as S_2, 0, 0)
                }
                Unit
            }
            // Case 14 calls Q_2.h, where cases 2 and 22 both call Q_2.e with the same arguments.
            14 -> {
                val self = value as Q_2
                for (next in items) {
                    Q_2.h(self, next as S_2, 0, 0)
                }
                Unit
            }
            22 -> {
                val self = value as Q_2
                for (next in items) {
                    Q_2.e(self, next as S_2, 0, 0)
                }
                Unit
            }
            else -> {
                // The argument must be a Number; toInt truncates it, and an index outside items
                // throws IndexOutOfBoundsException.
                val index = ((value as Number).toInt())
                (items.get(index))
                null
            }
        }
    }
}
