/*
 * Holds a pack's code, name, credit count and an optional price.
 */
package app.credits

data class Pack(val code: String, val name: String, val credits: Int, val price: Price?)
