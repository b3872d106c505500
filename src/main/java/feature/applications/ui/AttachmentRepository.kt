/*
 * Persists and reads the attachment rows that link an application to stored documents, through the
 * container's profile client. Writing needs the current session user as owner. Reading pulls each
 * row together with its joined document and turns it into an AppFile.
 */
package feature.applications.ui

import app.di.AppContainer
import app.me.asJsonObjectOrNull
import app.me.getInt
import app.me.getLong
import app.me.getObject
import app.me.getStringOrNull
import app.network.MissingTokenException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Reads and writes the `attachments` rows of an application. */
internal class AttachmentRepository(private val c: AppContainer) {

    /** Inserts an attachment row per document id with increasing sort_order. */
    suspend fun insertAttachments(applicationId: String, documentIds: List<String>, startOrder: Int) {
        // Without a session user nothing is inserted, because the exception is thrown before the
        // first row.
        val userId = c.session.currentUserId() ?: throw MissingTokenException()
        // Makes one insert call per id, awaited in turn, so an exception from one insert stops the
        // rest.
        documentIds.forEachIndexed { index, docId ->
            c.profile.insert("attachments", buildJsonObject {
                put("entity_type", "application")
                put("entity_id", applicationId)
                put("document_id", docId)
                put("owner_id", userId)
                // Numbering starts one past startOrder: startOrder 2 with two ids gives 3 and then
                // 4.
                put("sort_order", index + startOrder + 1)
                put("is_cover", false)
            })
        }
    }

    /** The application's attachment rows, each paired with its document. */
    suspend fun fetchAttachments(applicationId: String): List<AppFile> {
        val query = "select=id,entity_type,entity_id,document_id,caption,is_cover,sort_order,created_at," +
            "owner_id,document:documents(id,title,mime_type,size_bytes,storage_path)" +
            "&entity_type=eq.application&entity_id=eq.$applicationId&order=sort_order.asc,created_at.asc"
        // Drops rows that are not objects or that lack id or document_id. Results follow
        // sort_order, with ties broken by created_at.
        return c.profile.select("attachments", query).mapNotNull { row ->
            val obj = asJsonObjectOrNull(row) ?: return@mapNotNull null
            val doc = getObject("document", obj)
            val documentId = getStringOrNull("document_id", obj) ?: return@mapNotNull null
            val attachmentId = getStringOrNull("id", obj) ?: return@mapNotNull null
            // The name prefers the row's caption, then the document title, then "File". A missing
            // size or sort order becomes 0.
            AppFile(
                id = attachmentId,
                documentId = documentId,
                name = getStringOrNull("caption", obj) ?: getStringOrNull("title", doc) ?: "File",
                mime = getStringOrNull("mime_type", doc),
                sizeBytes = getLong("size_bytes", doc) ?: 0L,
                storagePath = getStringOrNull("storage_path", doc),
                sortOrder = getInt("sort_order", obj) ?: 0
            )
        }
    }
}
