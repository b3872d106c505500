/*
 * Replays locally queued writes against the backend in a background WorkManager pass. doWork takes
 * pending ops from the local store's outbox in batches and hands each one to applyOutboxOp.
 * applyOutboxOp dispatches on the op kind to a REST call, or to uploadDocument for scanned files.
 * After each op, doWork marks it done and updates the affected row's sync state. A failure is
 * converted to a ChatException and passed to classify, whose verdict decides whether the pass
 * stops for a retry, the op is dropped in favour of the server, or it is flagged for a person.
 */
package com.fenlelix.onecareer.core.local

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.account2.SignedIn
import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import app.ai.chat.NotFoundException
import app.ai.chat.RateLimitedChatException
import app.ai.chat.RetryableChatException
import app.ai.chat.SupabaseRestClient
import app.ai.chat.UnknownException
import app.ai.chat.toAppException
import com.fenlelix.onecareer.OneCareerApp
import app.di.AppContainer
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import offline.ConflictResolution
import app.data.OutboxOp

/**
 * One catch-up pass: drains the pending outbox in batches, replaying each
 * op against the server and recording the outcome per op and per row.
 */
class SyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Without the app's container there is nothing to replay, so the pass ends as a success
        // rather than being rescheduled.
        val container = (applicationContext as? OneCareerApp)?.container ?: return Result.success()
        // No session answer in time means the pass is tried again later.
        val status = withTimeoutOrNull(10_000L) { container.awaitSessionStatus() } ?: return Result.retry()
        // A signed-out status or a blank user id also ends the pass as a success, leaving the
        // queued ops in place for a later run.
        val userId = (status as? SignedIn)?.userId?.ifBlank { null } ?: return Result.success()
        val outbox = container.localStore.dao()

        while (true) {
            // Each batch holds at most 25 ops, and the loop keeps asking until the outbox reports
            // nothing pending.
            val ops = outbox.pending(25)
            if (ops.isEmpty()) return Result.success()

            for (op in ops) {
                try {
                    applyOutboxOp(container, userId, op)
                    outbox.markDone(op.seq)
                    // Ops without a collection or row id have no row state to update, so the loop
                    // moves straight on to the next op.
                    val collection = op.collection ?: continue
                    val rowId = op.rowId ?: continue
                    if (op.kind == "delete") {
                        // A delete removes the row, so its sync state is cleared instead of set.
                        outbox.clearRowSyncState(collection, rowId)
                    } else if (outbox.countPendingFor(collection, rowId) == 0) {
                        // No other write for this row is still queued, so it is in sync.
                        outbox.setRowSyncState(0, null, collection, rowId)
                    }
                } catch (e: Throwable) {
                    val error = e.toAppException()
                    val resolution = classify(error, op)
                    // A retryable failure records the error on the op and ends the whole pass at
                    // this op, so later ops in the batch wait for the rescheduled run.
                    if (resolution == ConflictResolution.RETRY_LATER) {
                        outbox.setState(0, error.message, op.seq)
                        return Result.retry()
                    }
                    val serverWins = resolution == ConflictResolution.SERVER_WINS
                    // The op gets state 1 when it needs a person and state 0 when the server wins.
                    outbox.setState(if (serverWins) 0 else 1, error.message, op.seq)
                    // The server's copy stands, so the queued write is dropped.
                    if (serverWins) outbox.markDone(op.seq)
                    val collection = op.collection
                    val rowId = op.rowId
                    if (collection != null && rowId != null) {
                        val message = if (serverWins) {
                            "This changed on another device, so the latest version was kept."
                        } else {
                            error.message
                        }
                        // The row is marked 3 when the server wins and 2 otherwise, together with
                        // the message shown to the user.
                        outbox.setRowSyncState(if (serverWins) 3 else 2, message, collection, rowId)
                    }
                }
            }
        }
    }

    /**
     * Apply one queued op. Ids/owner are already baked into the payload.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun applyOutboxOp(
        container: AppContainer,
        userId: String,
        op: OutboxOp,
    ) {
        val rest = container.rest
        // An unparsable payload, or one that is not a JSON object, becomes an empty object,
        // because the failed cast is caught as well.
        val payload = runCatching { rest.json.parseToJsonElement(op.payload) as JsonObject }
            .getOrDefault(JsonObject(emptyMap()))
        when (op.kind) {
            "rpc" -> rest.rpc(op.target, payload)
            "insert" -> try {
                rest.insert(op.target, payload)
            } catch (e: Throwable) {
                // A duplicate on replay means the insert already landed.
                val error = e.toAppException()
                // Only error code 23505, or a message containing duplicate in any case, is
                // swallowed; anything else goes on to doWork's classify.
                if (error.code != "23505" && !error.message.orEmpty().contains("duplicate", ignoreCase = true)) throw e
            }
            "update" -> {
                // Update and delete must carry a filter; error throws here, which fails the op in
                // doWork.
                val filter = op.filter ?: error("update needs a filter")
                rest.update(op.target, filter, payload)
            }
            "upsert" -> rest.upsert(op.target, payload, op.filter ?: "id")
            "delete" -> {
                val filter = op.filter ?: error("delete needs a filter")
                rest.delete(op.target, filter)
            }
            "upload" -> uploadDocument(container, userId, op, payload)
            else -> error("unknown outbox op ${op.kind}")
        }
    }

    /** Replay an offline scan: storage upload, then the document INSERT. */
    @Suppress("SwallowedException")
    suspend fun uploadDocument(
        container: AppContainer,
        userId: String,
        op: OutboxOp,
        payload: JsonObject,
    ) {
        // For uploads the filter field carries the document id, and target later supplies the
        // document kind.
        val docId = op.filter ?: error("upload needs a document id")
        val relPath = op.localFile ?: error("upload needs a file")
        val context = container.context
        // The path is relative to the app's files directory, and the file is read on the IO
        // dispatcher.
        val bytes = withContext(Dispatchers.IO) { File(context.filesDir, relPath).readBytes() }
        val mime = op.mime ?: "application/pdf"
        // Unknown types fall back to bin, so an image/heic file for document d9 of user u1 is
        // stored at u1/d9.bin.
        val ext = when (mime) {
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "image/webp" -> "webp"
            "application/pdf" -> "pdf"
            else -> "bin"
        }
        val storagePath = "$userId/$docId.$ext"
        try {
            container.supabase.storage.from("vault").upload(storagePath, bytes) {
                contentType = ContentType.parse(mime)
            }
        } catch (e: Throwable) {
            // Wrapped so the caller's classify always sees a ChatException.
            throw e.toAppException()
        }
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
        // string.
        val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes)
            .joinToString("") { "%02x".format(it) }
        fun text(key: String) = (payload[key] as? JsonPrimitive)?.contentOrNull
        // Titles are cut to 200 characters, and a missing or blank title becomes Scan.
        val title = text("title")?.take(200)?.ifBlank { null } ?: "Scan"
        val doc = buildJsonObject {
            put("id", docId)
            put("owner_id", userId)
            put("kind", op.target)
            put("title", title)
            put("storage_path", storagePath)
            put("mime_type", mime)
            put("size_bytes", bytes.size)
            put("sha256", sha256)
            put("extraction", "none")
            put("source", "scan")
        }
        try {
            container.rest.insert("documents", doc)
        } catch (e: Exception) {
            // A duplicate means an earlier replay already created the row.
            val error = e.toAppException()
            if (error.code != "23505" && !error.message.orEmpty().contains("duplicate", ignoreCase = true)) throw error
        }
        // The local copy is written only after the insert succeeds or is found to be a duplicate.
        container.localStore.putRecord("documents", doc)
        // Only the exact string true in the read field triggers processing.
        if (text("read") == "true") {
            // Processing is best-effort; a failure here does not fail the op.
            runCatching {
                container.rest.call("process-document", SupabaseRestClient.jsonOf("document_id" to docId))
            }
        }
    }

    companion object {
        /** Decides what happens to an op whose replay failed. */
        fun classify(error: ChatException, op: OutboxOp): ConflictResolution {
            // The message is lowercased with the root locale, so a message such as Stale: row 5
            // still matches.
            val message = error.message.orEmpty().lowercase(Locale.ROOT)
            if (message.startsWith("stale:") ||
                message.contains("version_conflict") ||
                message.contains("stale:")
            ) {
                return ConflictResolution.SERVER_WINS
            }
            val code = error.code
            if (code == "40001" || code == "http_409") return ConflictResolution.SERVER_WINS
            // A missing row on update or delete is taken as the server's state winning, and no
            // later retry is made.
            if (error is NotFoundException && op.kind in listOf("update", "delete")) {
                return ConflictResolution.SERVER_WINS
            }
            val transient = error is NetworkChatException ||
                error is RateLimitedChatException ||
                error is RetryableChatException ||
                (error is UnknownException && code == "unknown")
            // Transient errors are retried until the op reaches 8 attempts: a network error at
            // attempt 3 gives RETRY_LATER, while at attempt 8 it gives NEEDS_PERSON. Errors that
            // are not transient go straight to a person.
            return if (!transient || op.attempts >= 8) {
                ConflictResolution.NEEDS_PERSON
            } else {
                ConflictResolution.RETRY_LATER
            }
        }
    }
}
