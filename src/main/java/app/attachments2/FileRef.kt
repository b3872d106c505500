/*
 * File entry in a preview; buildPlan drops non-UUID ids and paths outside the uid folder.
 */
package app.attachments2

internal data class FileRef(
    val id: String,
    val path: String?,
)
