/*
 * Attached file record: ids, title, optional MIME and path, size, sort order.
 */
package feature.applications.ui

internal data class AppFile(
    val id: String,
    val documentId: String,
    val title: String,
    val mime: String?,
    val size: Long,
    val path: String?,
    val sortOrder: Int,
)
