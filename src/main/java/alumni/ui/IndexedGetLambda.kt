package alumni.ui

class IndexedGetLambda(
    val variant: Int,
    val items: List<*>
) : (Any?) -> Any? {
    /**
     * A non-Number index fails the cast, and an out-of-range index throws.
     */
    override fun invoke(index: Any?): Any? {
        // every variant reads the item at the index and yields no value
        items.get((index as Number).toInt())
        return null
    }

}
