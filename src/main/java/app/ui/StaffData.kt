/*
 * Pairs a list of cards with a map of badges, both untyped.
 */
package app.ui

internal data class StaffData(val cards: List<*>, val badges: Map<*, *>)
