/*
 * One recording's id, title and size, with an optional expiry string.
 */
package app.storage

data class Recording(
    val id: String,
    val title: String,
    val size: Long,
    val expiresAt: String?,
)
