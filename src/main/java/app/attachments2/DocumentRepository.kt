package app.attachments2

import android.content.Context
import app.account.status.JsonFieldReader
import app.account.status.StorageRepository
import app.ai.chat.SupabaseRestClient
import app.ai.chat.DuplicateException
import app.ai.chat.SignedOutChatException
import app.data.OfflineFileStore
import app.data.RowKeys
import app.data.remote.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the `documents` table. The row itself carries the extraction fields
 * (`extraction`/`ai_summary`/`extraction_error`), so no join is needed.
 * Fetching while signed out throws a [SignedOutChatException].
 */
class DocumentRepository(private val c: AppContainer)
{
    val container: AppContainer get() = c
    private val storage = StorageRepository(c)
    private val defaultQuery = RowKeys(
        title = "title",
        sort = "created_at",
    )
    suspend fun fetchDocuments()
    {
        c.timerRepository.fetchAndStore("documents", null, defaultQuery)
        {
            // The user id is read inside the block, so signing out surfaces as a
            // SignedOutChatException when the fetch runs.
            val userId = c.sessionManager.currentUserId()
                ?: throw SignedOutChatException()
            // Ordering ties on `created_at` are broken by `id`, which keeps the row order stable.
            // At most 1000 rows are fetched, and `owner_id` restricts them to the signed-in user.
            val query = "select=id,kind,title,storage_path,mime_type,size_bytes,issued_on,expires_on,created_at,updated_at,extraction,ai_summary,extraction_error" +
                        "&owner_id=eq.$userId" +
                        "&order=created_at.desc,id.desc" +
                        "&limit=1000"
            c.practiceRepository.selectRows("documents", query)
        }
    }

    /**
     * Returns the file bytes for [file], preferring a locally saved offline copy and
     * falling back to a download from the `vault` bucket. Returns null when neither
     * is available.
     */
    suspend fun loadFileBytes(context: Context, file: Doc): ByteArray? {
        val offline = c.timerRepository.offlineFileDao().fileForDocument(file.id)
        if (offline != null) {
            // Any failure reading the offline copy is treated as no copy, so the method falls
            // through to downloading.
            val local = runCatching {
                withContext(Dispatchers.IO) {
                    OfflineFileStore.readFile(
                        context,
                        offline.path
                    )
                }
            }.getOrNull()
            if (local != null) return local
        }
        // A null path means the file has no stored object yet, so there is nothing to download.
        val path = file.path ?: return null
        // Download errors are swallowed here and reported as null.
        return runCatching { storage.downloadFile(path = path, bucketId = "vault") }.getOrNull()
    }

    /**
     * Downloads [file] from the `vault` bucket and saves it to this device's offline store.
     * Throws a [DuplicateException] if the file has no storage path yet.
     */
    suspend fun saveOffline(context: Context, file: Doc)
    {
        val path = file.path
            ?: throw DuplicateException("This file is still uploading.", "not_uploaded")
        // Unlike loadFileBytes, download errors propagate to the caller and nothing is saved.
        val data = storage.downloadFile(
            path = path,
            bucketId = "vault"
        )
        // The title doubles as the stored file name, and the content type may be null.
        OfflineFileStore.saveFile(
            context = context,
            flowRepo = c.timerRepository,
            documentId = file.id,
            bytes = data,
            contentType = file.mime, fileName = file.title,
        )
    }

    /**
     * Calls the `process-document` function for [documentId] and returns the `error`
     * field of its response, or null when there is none.
     */
    suspend fun processDocument(documentId: String): String?
    {
        val raw = c.practiceRepository.invokeFunction(
            "process-document",
            SupabaseRestClient.jsonObjectOf("document_id" to documentId))
        // Only the response's `error` field is read; any other response content is ignored.
        return JsonFieldReader.string("error", JsonFieldReader.asObject(raw))
    }
}
