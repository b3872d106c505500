package app.screens

import androidx.compose.ui.layout.Placeable

/**
 * One-argument callback over [items] picked by [kind]: kinds 1, 23 and 24 place every item at the
 * origin of the given placement scope; every other kind reads the item at the given index and
 * returns null.
 */
class ListItemCallback(val items: ArrayList<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // place does not mirror in right-to-left layouts; kinds 23 and 24 use placeRelative,
            // which does.
            1 -> {
                val scope = arg as Placeable.PlacementScope
                val size = items.size
                for (i in 0 until size) {
                    with(scope) { (items[i] as Placeable).place(0, 0) }
                }
                return Unit
            }
            23 -> {
                val scope = arg as Placeable.PlacementScope
                val size = items.size
                for (i in 0 until size) {
                    with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
                }
                return Unit
            }
            24 -> {
                val scope = arg as Placeable.PlacementScope
                // On an empty list lastIndex is -1, so the range is empty.
                for (i in 0..items.lastIndex) {
                    with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
                }
                return Unit
            }
            else -> {
                // The read is kept only for its bounds check: an index outside items throws
                // IndexOutOfBoundsException, and a non-Number argument throws ClassCastException.
                items[(arg as Number).toInt()]
                return null
            }
        }
    }
}
