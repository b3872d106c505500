/*
 * A key with an optional Long value, compared by value as a data class.
 */
package app.state

data class Preference(
    val key: String,
    val value: Long?
)
