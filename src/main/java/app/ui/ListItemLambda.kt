package app.ui

// Content type lookup for a list row: touches the item and reports no content type.
class ListItemLambda(val variant: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items.get(index)
        return null
    }

}
