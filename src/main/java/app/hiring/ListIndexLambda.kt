package app.hiring

/** Content type of each row of a lazy list that declares none: the row is read and no type is given. */
internal class ListIndexLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an index outside items. The result is always null.
        items[index]
        return null
    }
}
