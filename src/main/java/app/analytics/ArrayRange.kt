package app.analytics

/**
 * Compares length elements from offset with list using equals. A size mismatch fails before any
 * indexing, and offset + length must stay within the array.
 */
internal fun Array<out Any?>.subarrayContentEquals(offset: Int, length: Int, list: List<Any?>): Boolean {
    if (length != list.size) return false
    for (i in 0 until length) {
        if (this[offset + i] != list[i]) return false
    }
    return true
}

internal fun Array<out Any?>.subarrayContentToString(offset: Int, length: Int, collection: MutableCollection<*>): String {
    // The capacity guess is three characters per element plus brackets, so length 4 reserves 14.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) builder.append(", ")
        val element = this[offset + i]
        // A collection that contains itself is not printed recursively.
        if (element === collection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

/** Sets every slot from [fromIndex] (inclusive) to [toIndex] (exclusive) to null. */
internal fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
    // Does nothing when fromIndex >= toIndex.
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}
