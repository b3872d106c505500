/*
 * Immutable value for one pack entry: grouping and sort order, optional document metadata,
 * default-on and sensitive flags, and a note.
 */
package app.checklist.ui

data class PackItem(
    val key: String,
    val group: String,
    val sort: Int,
    val title: String,
    val documentId: String?,
    val mime: String?,
    val bytes: Long?,
    val path: String?,
    val bucket: String?,
    val date: String?,
    val defaultOn: Boolean,
    val sensitive: Boolean,
    val note: String?,
)
