package app.evrevan

class ItemAccessLambda(
    private val variant: Int,
    private val items: List<Any?>,
) : (Int) -> Any? {

    // Reads the item at the index; the content type is always null.
    override fun invoke(index: Int): Any? {
        // This read throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
