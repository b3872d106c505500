package app.docrequest

/**
 * A file attached to an item.
 */
data class DrFile(
    val id: String,
    val fileName: String,
    val mime: String?,
    val size: Long,
    val sha256: String?,
    val createdAt: String?,
    val shared: Boolean,
    val copied: Boolean,
    val documentId: String?,
    val orgDocumentId: String?,
)
