/*
 * One trashed entry with its type, optional item id, size and nullable times.
 */
package app.storage

data class TrashItem(
    val id: String,
    val type: String,
    val itemId: String?,
    val title: String,
    val size: Long,
    val trashedAt: String?,
    val expiresAt: String?,
)
