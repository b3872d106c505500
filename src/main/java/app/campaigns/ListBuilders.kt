/*
 * Helpers for ChipList builders; build freezes a builder into a read-only list, or returns the
 * shared empty list when it holds nothing.
 */
package app.campaigns

import app.campaigns.ChipList

object ListBuilders {
    fun build(builder: List<Any?>): ChipList {
        builder as ChipList
        builder.checkIsMutable()
        builder.isReadOnly = true
        return if (builder.length > 0) builder else ChipList.EMPTY
    }

    fun newBuilder(): ChipList = ChipList(10)

    fun wrapSingleton(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

    /**
     * An index at or past the array's size is ignored instead of throwing.
     */
    fun clearAt(index: Int, array: Array<Any?>) {
        if (index < array.size) {
            array[index] = null
        }
    }
}
