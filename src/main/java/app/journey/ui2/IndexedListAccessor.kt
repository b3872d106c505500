package app.journey.ui2

/** Content type for list items: reads the item at the index and yields null. */
class IndexedListAccessor(items: List<Any?>, kind: Int) : (Int) -> Any? {
    private val items: List<Any?> = items
    val kind: Int = kind

    override fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw; the result is always null, so every
        // item shares one content type.
        items[index]
        return null
    }
}
