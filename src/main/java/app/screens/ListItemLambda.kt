/*
 * Reads the element at the given index from items, discards it and returns null.
 */
package app.screens

import kotlin.jvm.internal.Lambda

class ListItemLambda(
    val items: List<*>,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }
}
