package app.navigation

/** Reads the item at an index, which checks the index, and always yields null. */
class ListIndexGetter(val items: List<*>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // An index outside 0 until size throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
