package com.fenlelix.onecareer.feature.jobs.common

import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import io.github.jan.supabase.storage.storage
import java.util.UUID

/**
 * The signed-in user's vault files, written from the transitions service's calls: a file read from
 * a bucket, and a generated file stored in the vault bucket under the user's folder with its
 * documents row.
 */
class CareerEntityRepository(val backend: AppContainer) {
    /** A stored vault document: its row id and storage path. */
    data class SavedFile(val id: String, val path: String)

    fun currentUserId(): String = backend.sessionManager.currentUserId() ?: throw SignedOutChatException()

    suspend fun downloadFile(bucket: String, path: String): ByteArray =
        backend.client.storage.from(bucket).downloadAuthenticated(path)

    /** Uploads [bytes] to vault/<user>/<folder>/<id>.<ext> and adds its documents row. */
    suspend fun uploadAttachment(bytes: ByteArray, mime: String, title: String, kind: String, source: String, extraction: String, folder: String, ext: String): SavedFile {
        val id = UUID.randomUUID().toString()
        val path = "${currentUserId()}/$folder/$id.$ext"
        backend.client.storage.from("vault").upload(path, bytes)
        backend.rest.insert("documents", SupabaseRestClient.jsonObjectOf(
            "id" to id, "kind" to kind, "title" to title.take(200), "storage_path" to path,
            "mime_type" to mime, "size_bytes" to bytes.size, "extraction" to extraction, "source" to source,
        ))
        return SavedFile(id, path)
    }
}
