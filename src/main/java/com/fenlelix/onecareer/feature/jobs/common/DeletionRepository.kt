package com.fenlelix.onecareer.feature.jobs.common

import app.account.status.StorageRepository
import app.ai.chat.SignedOutChatException
import app.data.remote.AppContainer
import java.security.MessageDigest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** A stored file: its `documents` row and the SHA-256 of its bytes. */
data class UploadResult(val documentId: String, val sha256: String)

/**
 * The signed-in user's id and their Vault documents, as the offer repository uses them: a
 * document found by its content hash, and an upload that stores the bytes and their row
 * (through [StorageRepository.saveDocument], which reuses a stored copy of the same bytes).
 */
class DeletionRepository(private val c: AppContainer) {
    fun userId(): String = c.sessionManager.currentUserId() ?: throw SignedOutChatException()

    suspend fun findDocumentIdBySha256(sha256: String): String? {
        val rows = c.restClient().selectRows("documents", "select=id&owner_id=eq.${userId()}&sha256=eq.$sha256&limit=1")
        return ((rows as? JsonArray)?.firstOrNull() as? JsonObject)?.let { (it["id"] as? JsonPrimitive)?.contentOrNull }
    }

    /**
     * Stores [bytes] in the Vault under a `documents` row of [docKind]; [mime] is the file's
     * extension (pdf, png, webp or jpg). [aiStatus] and [folder] are taken as the callers pass
     * them; the Vault's save keeps its own extraction state and path.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun upload(
        bytes: ByteArray,
        fileName: String,
        title: String,
        docKind: String,
        source: String,
        aiStatus: String?,
        folder: String?,
        mime: String,
    ): UploadResult {
        val mimeType = when (mime) { "pdf" -> "application/pdf"; "jpg" -> "image/jpeg"; else -> "image/$mime" }
        val saved = StorageRepository(c).saveDocument(bytes, mimeType, title, docKind, source, docKind, mime)
        return UploadResult(saved.id, sha256Of(bytes))
    }

    companion object {
        /** 64 lowercase hex characters. */
        fun sha256Of(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { (it.toInt() and 255).toString(16).padStart(2, '0') }
    }
}
