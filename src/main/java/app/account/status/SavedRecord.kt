/*
 * Immutable record pairing an id and path with a duplicate flag.
 */
package app.account.status

data class Saved(val id: String, val duplicate: Boolean, val path: String)
