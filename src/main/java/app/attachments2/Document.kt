package app.attachments2

/**
 * A `documents` row as the vault list and the document screen show it: [labelKey] is the row's
 * AI-read state (`extraction`), [fileKey] its object in the `vault` bucket, [notes] its AI summary.
 */
data class Document(
    val id: String,
    val kind: String,
    val title: String,
    val mimeType: String?,
    val sizeBytes: Long,
    val createdAt: String?,
    val expiresOn: String?,
    val labelKey: String?,
    val notes: String?,
    val fileKey: String?,
) {
    companion object
}
