/*
 * Immutable record of one item's id, title, size, optional kind and creation date, reason and
 * linked flag.
 */
package app.storage

internal data class Item(
    val id: String,
    val title: String,
    val kind: String?,
    val size: Long,
    val createdAt: String?,
    val reason: String,
    val linked: Boolean,
)
