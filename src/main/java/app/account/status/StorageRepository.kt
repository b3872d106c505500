/*
 * Wraps Supabase storage for the account area: the avatars bucket for profile images, the vault
 * bucket for documents, and the documents table reached through practiceRepository. Upload paths
 * start with the current user id from sessionManager, and avatar deletion only acts on paths under
 * that prefix. saveDocument checks size, hashes the bytes and returns any existing row with the
 * same hash; otherwise it uploads the object, then inserts its row, deleting the object if the
 * insert fails. Several storage calls rethrow failures through ErrorMapper.toAppException.
 */
package app.account.status

import app.ai.chat.DuplicateException
import app.ai.chat.ErrorMapper
import app.ai.chat.SignedOutChatException
import app.data.remote.AppContainer
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import java.security.MessageDigest
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class StorageRepository(private val client: AppContainer) {

    fun getPublicUrl(path: String?): String? {
        // Null or blank paths yield null rather than a URL, and the avatars bucket is always the
        // one used.
        return path?.ifBlank { null }?.let { client.supabase.storage.from("avatars").publicUrl(it) }
    }

    suspend fun downloadFile(path: String, bucketId: String): ByteArray {
        return runCatching { client.supabase.storage.from(bucketId).downloadAuthenticated(path) }
            .getOrElse { throw ErrorMapper.toAppException(it) }
    }

    suspend fun deleteOwnedFile(path: String) {
        // Throws SignedOutChatException when there is no session, before the path is checked.
        val userId = client.sessionManager.currentUserId() ?: throw SignedOutChatException()
        // Only files inside the signed-in user's folder are removed.
        if (!path.startsWith("$userId/")) return
        // A path under another user's folder, such as "a1/x.jpg" for user "b2", returns without
        // error and without deleting.
        client.supabase.storage.from("avatars").delete(path)
    }

    suspend fun createSignedUrl(path: String, bucketId: String): String {
        // The signed URL expires one minute after it is created.
        return runCatching { client.supabase.storage.from(bucketId).createSignedUrl(path, 1.minutes) }
            .getOrElse { throw ErrorMapper.toAppException(it) }
    }

    suspend fun uploadAvatar(kind: String, bytes: ByteArray): String {
        val userId = client.sessionManager.currentUserId() ?: throw SignedOutChatException()
        // For user u1 and kind cover this gives "u1/cover-<uuid>.jpg"; the .jpg suffix is fixed
        // whatever the bytes contain.
        val path = "$userId/$kind-${UUID.randomUUID()}.jpg"
        runCatching { client.supabase.storage.from("avatars").upload(path, bytes) { upsert = false } }
            .getOrElse { throw ErrorMapper.toAppException(it) }
        // Returns the storage path, not a URL; getPublicUrl turns such a path into one.
        return path
    }

    suspend fun saveDocument(
        bytes: ByteArray,
        mimeType: String,
        title: String,
        kind: String,
        source: String,
        prefix: String,
        extension: String,
    ): Saved {
        // 26,214,400 bytes is 25 × 1024 × 1024, matching the 25 MB message; the check runs before
        // the session lookup and hashing.
        if (bytes.size > 26_214_400) throw DuplicateException("Over 25 MB. Compress the photo or scan and try again.", "size")
        val userId = client.sessionManager.currentUserId() ?: throw SignedOutChatException()
        // Hashing runs on the Default dispatcher, keeping the work for large files off the
        // caller's thread.
        val hash = withContext(Dispatchers.Default) { sha256(bytes) }
        // Reuse an already stored document with the same content hash.
        val existing = client.practiceRepository.selectRows(
            "documents",
            "select=id,storage_path&owner_id=eq.$userId&sha256=eq.$hash&limit=1",
        ).jsonArray.firstOrNull()?.jsonObject
        // A matching row with no id falls through, and the bytes are uploaded again as a new
        // document.
        if (existing != null) {
            val existingId = existing.text("id")
            // A missing storage_path becomes an empty string in the returned Saved.
            if (existingId != null) return Saved(existingId, duplicate = true, path = existing.text("storage_path") ?: "")
        }
        // User u1, prefix scans and extension pdf give "u1/scans/<uuid>.pdf".
        val path = listOf(userId, prefix, "${UUID.randomUUID()}.$extension").joinToString("/")
        // The content type comes from parsing mimeType; allowedMimeTypes is not checked here.
        runCatching { client.supabase.storage.from("vault").upload(path, bytes) { contentType = ContentType.parse(mimeType); upsert = false } }
            .getOrElse { throw ErrorMapper.toAppException(it) }
        val id = UUID.randomUUID().toString()
        runCatching {
            client.practiceRepository.insertRows("documents", buildJsonObject {
                put("id", id)
                put("owner_id", userId)
                put("kind", kind)
                // Titles are cut to 200 characters, and a blank title is stored as "File".
                put("title", title.take(200).ifBlank { "File" })
                put("storage_path", path)
                put("mime_type", mimeType)
                put("size_bytes", bytes.size)
                put("sha256", hash)
                put("extraction", "none")
                put("source", source)
            })
        }.getOrElse { error ->
            // Remove the uploaded object when the row could not be saved.
            runCatching { client.supabase.storage.from("vault").delete(path) }
            // A failed cleanup delete is ignored, so the insert error is what gets reported.
            val appError = ErrorMapper.toAppException(error)
            // A storage_full marker in either the message or the code becomes a user-facing
            // DuplicateException tagged storage_full; any other error is rethrown as mapped.
            if ("storage_full" in (appError.message ?: "") || "storage_full" in appError.code) {
                throw DuplicateException("Your storage is full. Free up space or add storage, then try again.", "storage_full")
            }
            throw appError
        }
        return Saved(id, duplicate = false, path = path)
    }

    companion object {
        /**
         * This set is not consulted anywhere inside this class.
         */
        val allowedMimeTypes = setOf("image/jpeg", "image/png", "image/webp", "image/heic", "application/pdf")

        private fun sha256(bytes: ByteArray): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            // Each byte is masked to 0..255 and written as two lowercase hex digits, so byte -1
            // becomes "ff" and the result is always 64 characters.
            return digest.joinToString("") { byte -> (byte.toInt() and 255).toString(16).padStart(2, '0') }
        }
    }
}
