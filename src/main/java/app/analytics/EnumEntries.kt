package app.analytics

import app.functional.EnumEntriesList

/**
 * Creates an EnumEntriesList for a given Enum array.
 *
 * Usage:
 * val myEnums = enumEntries(MyEnum.values())
 */
fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> {
    // With MyEnum.values(), entries follow declaration order.
    return EnumEntriesList(entries)
}
