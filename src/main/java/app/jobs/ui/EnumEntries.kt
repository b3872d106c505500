package app.jobs.ui

import kotlin.enums.EnumEntriesList

/** Wraps an enum's constant array as an immutable entries list. */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntriesList<E> {
    // Order follows the given array, which for values() is declaration order.
    return EnumEntriesList(entries)
}
