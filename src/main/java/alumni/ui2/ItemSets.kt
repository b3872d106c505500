/*
 * Joins two item sets, returning the other directly when either is empty.
 */
package alumni.ui2

import items.CompositeItemSet
import items.ItemSet

public fun plus(first: ItemSet, second: ItemSet): ItemSet {
    return when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> CompositeItemSet(first, second)
    }
}
