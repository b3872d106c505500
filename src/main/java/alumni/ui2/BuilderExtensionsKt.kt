/*
 * Walks the entries of the argument's g(), casts each to a String key and List<String> values, and
 * passes them to the receiver's T.
 */
package alumni.ui2

internal fun o7.s_2.copyEntriesInto(builder: o7.s_2) {
    val iter: Iterator<*> = builder.g().iterator()
    while (iter.hasNext()) {
        val e = iter.next() as MutableMap.MutableEntry<*, *>
        val key = e.key as String
        val values = e.value as List<String>
        this.T(key, values)
    }
}
