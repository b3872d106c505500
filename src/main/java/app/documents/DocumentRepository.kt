/*
 * Wraps an AppClient for document work: reading bytes from an offline copy or the vault, saving
 * offline copies, triggering server processing and refreshing the local documents table via
 * fetchAllDocuments.
 */
package app.documents

import android.content.Context
import app.api.ApiException
import app.api.ClientException
import app.api.RestClient
import app.core.AppClient
import app.me.JsonFields
import app.data.Storage
import app.local.OfflineStore
import app.local.SyncSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentRepository(private val c: AppClient) {
    private val storage = Storage(c)
    private val syncSpec = SyncSpec(titleColumn = "title", orderColumn = "created_at")

    /** Reads the offline copy on this phone first and falls back to the vault download. */
    suspend fun readBytes(context: Context, document: VaultDocument): ByteArray? {
        val offline = c.local().offlineFiles().byDocumentId(document.id)
        if (offline != null) {
            // A failed offline read yields null and falls through to the download instead of
            // failing.
            val local = runCatching {
                withContext(Dispatchers.IO) { OfflineStore.readFile(context, offline.localPath) }
            }.getOrNull()
            if (local != null) {
                return local
            }
        }
        // No storage path means there is nothing to download; download errors also become null.
        val path = document.storagePath ?: return null
        return runCatching { storage.download(path, "vault") }.getOrNull()
    }

    @Throws(ApiException::class)
    suspend fun saveOffline(context: Context, document: VaultDocument) {
        // Unlike readBytes this throws: a missing path raises ClientException with code
        // not_uploaded, and download errors propagate.
        val path = document.storagePath
            ?: throw ClientException("This file is still uploading.", "not_uploaded")
        val bytes = storage.download(path, "vault")
        OfflineStore.save(context, c.local(), document.id, bytes, document.mimeType, document.title)
    }

    /** Starts server-side processing and returns its error, if any. */
    suspend fun process(documentId: String): String? {
        return JsonFields.string(
            "error",
            JsonFields.obj(c.rest().callFunction("process-document", RestClient.body("document_id" to documentId))),
        )
    }

    suspend fun refresh() {
        // Syncs the documents table using syncSpec's title and created_at columns, with
        // fetchAllDocuments supplying the rows.
        c.local().sync("documents", null, syncSpec) { fetchAllDocuments(c) }
    }

    companion object
}
