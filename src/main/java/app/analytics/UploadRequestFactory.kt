package app.analytics

import app.ai.chat.SupabaseRestClient
import app.data.OutboxSpec

object UploadRequestFactory {
    /**
     * Only the title and read flag go in the body. The file is sent from the local path with the
     * given MIME type.
     */
    fun createUploadTask(
        documentId: String,
        uploadPath: String?,
        title: String?,
        localFile: String,
        read: Boolean,
        mime: String
    ): OutboxSpec {
        val metadata = SupabaseRestClient.jsonOf("title" to title, "read" to read)
        // The outbox's upload names the document's kind as its target and carries the id as its filter.
        return OutboxSpec("upload", uploadPath ?: "other", documentId, metadata, localFile, mime)
    }
}
