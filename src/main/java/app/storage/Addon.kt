/*
 * Immutable value pairing a byte count with an optional expiry string.
 */
package app.storage

internal data class Addon(val bytes: Long, val expiresAt: String?)
