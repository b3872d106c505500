package app.data

/** A document file kept on the device for offline use: the `offline_files` row for [documentId]. */
data class OfflineFileEntity(
    val documentId: String,
    val path: String,
    val mime: String?,
    val title: String?,
    val size: Long,
    val pinned: Boolean = false,
    val savedAt: Long = System.currentTimeMillis(),
)
